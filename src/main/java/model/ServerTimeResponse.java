/*
 * Defines a response whose Data carries the time as an int.
 */
package model;

import api.BaseResponse;
import annotations.SerializedName;

public class ServerTimeResponse extends BaseResponse<ServerTimeResponse.Data> {
	public static class Data {
		@SerializedName("")
		public int time;
	}
}
