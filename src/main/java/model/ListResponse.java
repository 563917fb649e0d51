package model;

import java.util.List;

import api.BaseResponse;
import serialization.JsonKey;

public class ListResponse extends BaseResponse<ListResponse.Data>{
	public static class Data {
		@JsonKey("")
		public List<Entry> entries;
	}

	public static class Entry {
		@JsonKey("")
		public int count;
		@JsonKey("")
		public int id;
	}
}
