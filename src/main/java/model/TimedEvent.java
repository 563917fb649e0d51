package model;

import annotation.FieldKey;
import base.BaseModel;

public class TimedEvent extends BaseModel
{

    @FieldKey("")
    public long timestamp;
}
