package com.ironsource.mediationsdk.utils;

/** Stand-in for an ad network SDK that the mediation carries (not served by a registry here). */
public final class IronSourceUtils {

    private IronSourceUtils() {
    }

    /**
     * Fixed text here, unlike the SDK's real version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }
}
