package com.adcolony.sdk;

/** Stand-in for an ad network SDK that the mediation carries (not served by a registry here). */
public final class AdColony {

    private AdColony() {
    }

    /**
     * Fixed here; AdColony returns its SDK version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }
}
