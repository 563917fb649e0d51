package com.bytedance.sdk.openadsdk;

/** Stand-in for an ad network SDK that the mediation carries (not served by a registry here). */
public final class TTAdSdk {

    TTAdSdk() {
    }

    public static TTAdSdk getAdManager() {
        return new TTAdSdk();
    }

    /**
     * Fixed text here, unlike the SDK's real version.
     */
    public String getSDKVersion() {
        return "stand-in";
    }
}
