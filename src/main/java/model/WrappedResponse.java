/*
 * Defines a response whose Data pairs a status code with a single UpdateResponse.Channel.
 */
package model;

import api.BaseResponse;
import annotations.SerializedName;

public class WrappedResponse extends BaseResponse<WrappedResponse.Data>{
	public static class Data {
		@SerializedName("")
		public int status;
		@SerializedName("")
		public UpdateResponse.Channel channel;
	}
}
