/*
 * Holds one long timestamp, zero until assigned, on top of BaseResponse.
 */
package model;

import annotations.SerializedName;
import api.BaseResponse;

public class TimedEvent extends BaseResponse
{

    @SerializedName("")
    public long timestamp;
}
