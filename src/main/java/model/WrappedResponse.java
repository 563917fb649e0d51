package model;

import api.BaseResponse;
import serialization.JsonKey;

public class WrappedResponse extends BaseResponse<WrappedResponse.Data>{
	public static class Data {
		@JsonKey("")
		public int status;
		@JsonKey("")
		public UpdateResponse.Channel channel;
	}
}
