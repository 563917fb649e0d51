/*
 * Carries one nested AppInfo with an app's package name, version and display name as public
 * strings, all null until assigned.
 */
package model;

import annotations.SerializedName;
import api.BaseResponse;

public class AppInfoHolder extends BaseResponse
{

    @SerializedName("")
    public AppInfo appInfo;

    public static class AppInfo
    {

        @SerializedName("")
        public String packageName;

        @SerializedName("")
        public String appVersion;

        @SerializedName("")
        public String appName;
    }
}
