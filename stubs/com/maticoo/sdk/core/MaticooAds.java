package com.maticoo.sdk.core;

/** Stand-in for an ad network SDK that the mediation carries (not served by a registry here). */
public final class MaticooAds {

    private MaticooAds() {
    }

    public static void onResume(android.app.Activity activity) {
    }

    public static void onPause(android.app.Activity activity) {
    }
}
