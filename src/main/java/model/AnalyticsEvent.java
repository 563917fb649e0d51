package model;

import java.util.List;

import annotation.FieldKey;
import base.BaseModel;
import strings.StringDecoder;

public class AnalyticsEvent extends BaseModel
{
    @FieldKey("")
    public String source;

    @FieldKey("")
    public String referrer;

    @FieldKey("")
    public boolean trackingEnabled;

    @FieldKey("")
    public int eventCount = 0;

    @FieldKey("")
    public String fallbackName = StringDecoder.decode(new byte[]{}, "");

    @FieldKey("")
    public String fallbackLabel = StringDecoder.decode(new byte[]{}, "");

    @FieldKey("")
    public long timestamp;

    @FieldKey("")
    public int batchSize;

    @FieldKey("")
    public String appKey;

    @FieldKey("")
    public String userId;

    @FieldKey("")
    public String campaign;

    @FieldKey("")
    public String medium;

    @FieldKey("")
    public String installSource;

    @FieldKey("")
    public InstallInfo installInfo;

    @FieldKey("")
    public DeviceDetails deviceDetails;

    public static class InstallInfo
    {
        @FieldKey("")
        public String referrerId;

        @FieldKey("")
        public String campaign;

        @FieldKey("")
        public String medium;

        @FieldKey("")
        public String installSource;
    }

    public static class DeviceDetails
    {
        @FieldKey("")
        public String deviceId;

        @FieldKey("")
        public String lang;

        @FieldKey("")
        public String manufacturer;

        @FieldKey("")
        public String brand;

        @FieldKey("")
        public String model;

        @FieldKey("")
        public String os;

        @FieldKey("")
        public String network;

        @FieldKey("")
        public List<String> locales;

        @FieldKey("")
        public int screenHeight;

        @FieldKey("")
        public int screenDensity;

        @FieldKey("")
        public int apiLevel;
    }

}
