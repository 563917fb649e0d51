/*
 * Holds one analytics record as plain public fields, nested InstallInfo and DeviceDetails objects
 * included, with no logic of its own beyond what BaseResponse supplies. Every field is a mutable
 * public value, so whatever fills or reads an instance works on the fields directly and no call
 * order is required. Most fields carry a SerializedName annotation; object and String fields start
 * as null and numeric ones as zero unless noted.
 */
package model;

import java.util.List;

import annotations.SerializedName;
import api.BaseResponse;
import strings.StringDecoder;

public class AnalyticsEvent extends BaseResponse
{
    @SerializedName("")
    public String source;
    /**
     * Unlike its neighbours, sku carries no SerializedName annotation.
     */
    public String sku;

    @SerializedName("")
    public String referrer;

    @SerializedName("")
    public boolean trackingEnabled;

    /**
     * The explicit zero matches the int default, so removing it changes nothing.
     */
    @SerializedName("")
    public int eventCount = 0;

    /**
     * Set from StringDecoder.decode each time an instance is built, instead of the plain null
     * default.
     */
    @SerializedName("")
    public String fallbackName = StringDecoder.decode(new byte[]{}, "");

    @SerializedName("")
    public String fallbackLabel = StringDecoder.decode(new byte[]{}, "");

    @SerializedName("")
    public long timestamp;

    @SerializedName("")
    public int batchSize;

    @SerializedName("")
    public String appKey;

    @SerializedName("")
    public String userId;

    @SerializedName("")
    public String campaign;

    @SerializedName("")
    public String medium;

    @SerializedName("")
    public String installSource;

    @SerializedName("")
    public InstallInfo installInfo;

    @SerializedName("")
    public DeviceDetails deviceDetails;

    public static class InstallInfo
    {
        @SerializedName("")
        public String referrerId;

        @SerializedName("")
        public String campaign;

        @SerializedName("")
        public String medium;

        @SerializedName("")
        public String installSource;
    }

    public static class DeviceDetails
    {
        @SerializedName("")
        public String deviceId;

        @SerializedName("")
        public String lang;

        @SerializedName("")
        public String manufacturer;

        @SerializedName("")
        public String brand;

        @SerializedName("")
        public String model;

        @SerializedName("")
        public String os;

        @SerializedName("")
        public String network;

        @SerializedName("")
        public List<String> locales;

        @SerializedName("")
        public int screenHeight;

        @SerializedName("")
        public int screenDensity;

        @SerializedName("")
        public int apiLevel;
    }

}
