/*
 * A generic reply envelope: a payload of type T plus message, timestamp, status code and error
 * text, each bound through a serialized-name annotation.
 */
package api;

import annotations.SerializedName;

public class BaseResponse<T> {
    @SerializedName("")
    public T data;
    @SerializedName("")
    public String message;
    @SerializedName("")
    public long timestamp;
    @SerializedName("")
    public int code;
    @SerializedName("")
    public String error;
}
