package model;

import annotation.FieldKey;
import base.BaseModel;

public class EventIdentifier extends BaseModel
{
    @FieldKey("")
    public long id;

}
