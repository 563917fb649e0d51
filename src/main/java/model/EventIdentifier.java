/*
 * Holds one long id, zero until assigned, on top of BaseResponse.
 */
package model;

import annotations.SerializedName;
import api.BaseResponse;

public class EventIdentifier extends BaseResponse
{
    @SerializedName("")
    public long id;

}
