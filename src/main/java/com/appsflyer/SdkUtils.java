package com.appsflyer;

import LIg74Ea_mushroomb.Decoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class SdkUtils {
    public static final String sdkVersion;
    public static String packageName = "";
    public static String brand = "";
    public static final String keyPrefix;
    public static final String keySuffix;
    public static final String eventName;
    public static String expectedValue = "";
    public static String actualValue = "";
    public static String filterMode = "all";
    public static String osTags = "";

    private static String fallbackKey = "";
    public static String expectedMode = "";
    public static String currentMode = "off";

    public static final String appVersion;

    static {
        osTags = Decoder.decode(new byte[]{},
                "");
        sdkVersion = Decoder.decode(new byte[]{},
                "");

        packageName = Decoder.decode(new byte[]{},
                "");

        brand = Decoder.decode(new byte[]{},
                "");

        keyPrefix = Decoder.decode(new byte[]{},
                "");
        keySuffix = Decoder.decode(new byte[]{},
                "");

        eventName = Decoder.decode(new byte[]{},
                "");

        expectedValue = Decoder.decode(new byte[]{},
                "");

        actualValue = Decoder.decode(new byte[]{},
                "");

        filterMode = Decoder.decode(new byte[]{},
                "");
        expectedMode = Decoder.decode(new byte[]{},
                "");
        currentMode = Decoder.decode(new byte[]{},
                "");
        appVersion = Decoder.decode(new byte[]{},
                "");

        fallbackKey = Decoder.decode(new byte[]{},
                "");
    }

    public static boolean isEnabled() {
        return true;
    }

    public static boolean hasSuspiciousTags() {
        return osTags.contains(Decoder.decode(new byte[]{}, ""))
                || brand.contains(Decoder.decode(new byte[]{}, ""))
                || brand.contains(Decoder.decode(new byte[]{}, ""));
    }

    public static boolean isModeMatched() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        return TextUtils.equals(currentMode, expectedMode);
    }

    public static boolean isModeMatchedLegacy() {
        return TextUtils.equals(currentMode, expectedMode);
    }

    public static boolean isSamePackage(Context context) {
        return TextUtils.equals(packageName, context.getPackageName());
    }

    public static boolean isFilterAll() {
        return TextUtils.equals(Decoder.decode(new byte[]{}, ""), filterMode);
    }

    public static boolean matchesExpected() {
        return TextUtils.equals(actualValue, expectedValue);
    }

    public static String getDefaultKey() {
        return Decoder.decode(new byte[]{},
                "");
    }
}
