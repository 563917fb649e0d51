package com.unity3d.ads;

/** Stand-in for an ad network SDK that the mediation carries (not served by a registry here). */
public final class UnityAds {

    private UnityAds() {
    }

    /**
     * Fixed text here, unlike the Unity Ads version.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
