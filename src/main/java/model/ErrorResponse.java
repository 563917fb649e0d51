/*
 * Wraps an error reply whose Data carries a single message string.
 */
package model;

import api.BaseResponse;
import annotations.SerializedName;

public class ErrorResponse extends BaseResponse<ErrorResponse.Data> {
	public static class Data {
		@SerializedName("")
		public String message;
	}
}
