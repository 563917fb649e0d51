package model;

import api.BaseResponse;
import serialization.JsonKey;

public class StatusResponse extends BaseResponse<StatusResponse.Data> {

	public static class Data {
		@JsonKey("")
		public int quantity;

		@JsonKey("")
		public String message;

		@JsonKey("")
		public String type;

		@JsonKey("")
		public int status;
	}

}
