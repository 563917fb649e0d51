package com.facebook.ads.internal.api;

/** Stand-in for an ad network SDK that the mediation carries (not served by a registry here). */
public final class BuildConfigApi {

    private BuildConfigApi() {
    }

    public static String getVersionName(android.content.Context context) {
        return "stand-in";
    }
}
