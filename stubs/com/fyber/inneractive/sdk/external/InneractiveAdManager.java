package com.fyber.inneractive.sdk.external;

/** Stand-in for an ad network SDK that the mediation carries (not served by a registry here). */
public final class InneractiveAdManager {

    private InneractiveAdManager() {
    }

    /**
     * Fixed text here, unlike the SDK's real version.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
