package model;

import java.util.List;

import annotation.FieldKey;
import base.BaseModel;
import strings.StringDecoder;

public class EventTypes extends BaseModel
{
    public static final String TYPE_EXCHANGE = StringDecoder.decode(new byte[]{}, "");

    public static final String TYPE_EMPTY = StringDecoder.decode(new byte[]{}, "");

    public static final String TYPE_SUBSCRIBE = StringDecoder.decode(new byte[]{}, "");

    @FieldKey("")
    public List<String> tags;
}
