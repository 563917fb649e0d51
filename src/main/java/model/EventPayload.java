package model;

import annotation.FieldKey;
import base.BaseModel;

public class EventPayload extends BaseModel
{
    @FieldKey("")
    public int code;

    @FieldKey("")
    public String label;

    @FieldKey("")
    public Object payload;
}
