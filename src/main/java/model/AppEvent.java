/*
 * Wraps a single nested Details object holding an app name; details stays null until assigned.
 */
package model;

import annotations.SerializedName;
import api.BaseResponse;

public class AppEvent extends BaseResponse
{

    @SerializedName("")
    public Details details;

    public static class Details
    {

        @SerializedName("")
        public String appName;
    }
}
