/*
 * Defines three type-name constants, each decoded once by StringDecoder when the class
 * initializes, alongside an instance list of tags that stays null until assigned.
 */
package model;

import java.util.List;

import annotations.SerializedName;
import api.BaseResponse;
import strings.StringDecoder;

public class EventTypes extends BaseResponse
{
    public static final String TYPE_EXCHANGE = StringDecoder.decode(new byte[]{}, "");

    public static final String TYPE_EMPTY = StringDecoder.decode(new byte[]{}, "");

    public static final String TYPE_SUBSCRIBE = StringDecoder.decode(new byte[]{}, "");

    @SerializedName("")
    public List<String> tags;
}
