package com.chartboost.sdk;

/** Stand-in for an ad network SDK that the mediation carries (not served by a registry here). */
public final class Chartboost {

    private Chartboost() {
    }

    /**
     * Fixed text here, unlike the SDK's real version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }
}
