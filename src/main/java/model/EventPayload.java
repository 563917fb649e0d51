/*
 * Pairs an int code and label with an untyped payload that callers must cast themselves.
 */
package model;

import annotations.SerializedName;
import api.BaseResponse;

public class EventPayload extends BaseResponse
{
    @SerializedName("")
    public int code;

    @SerializedName("")
    public String label;

    @SerializedName("")
    public Object payload;
}
