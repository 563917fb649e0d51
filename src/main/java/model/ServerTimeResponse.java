package model;

import api.BaseResponse;
import serialization.JsonKey;

public class ServerTimeResponse extends BaseResponse<ServerTimeResponse.Data> {
	public static class Data {
		@JsonKey("")
		public int time;
	}
}
