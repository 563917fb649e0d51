/*
 * Defines a response whose Data reports a status code, message, type and quantity.
 */
package model;

import api.BaseResponse;
import annotations.SerializedName;

public class StatusResponse extends BaseResponse<StatusResponse.Data> {

	public static class Data {
		@SerializedName("")
		public int quantity;

		@SerializedName("")
		public String message;

		@SerializedName("")
		public String type;

		@SerializedName("")
		public int status;
	}

}
