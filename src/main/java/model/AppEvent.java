package model;

import annotation.FieldKey;
import base.BaseModel;

public class AppEvent extends BaseModel
{

    @FieldKey("")
    public Details details;

    public static class Details
    {

        @FieldKey("")
        public String appName;
    }
}
