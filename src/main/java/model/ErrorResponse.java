package model;

import api.BaseResponse;
import serialization.JsonKey;

public class ErrorResponse extends BaseResponse<ErrorResponse.Data> {
	public static class Data {
		@JsonKey("")
		public String message;
	}
}
