package model;

import annotation.FieldKey;
import base.BaseModel;

public class AppInfoHolder extends BaseModel
{

    @FieldKey("")
    public AppInfo appInfo;

    public static class AppInfo
    {

        @FieldKey("")
        public String packageName;

        @FieldKey("")
        public String appVersion;

        @FieldKey("")
        public String appName;
    }
}
