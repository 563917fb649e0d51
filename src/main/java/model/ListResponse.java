/*
 * Defines a response whose Data holds a list of Entry records, each pairing an id with a count.
 */
package model;

import java.util.List;

import api.BaseResponse;
import annotations.SerializedName;

public class ListResponse extends BaseResponse<ListResponse.Data>{
	public static class Data {
		@SerializedName("")
		public List<Entry> entries;
	}

	public static class Entry {
		@SerializedName("")
		public int count;
		@SerializedName("")
		public int id;
	}
}
