package com.tapjoy;

/** Stand-in for an ad network SDK that the mediation carries (not served by a registry here). */
public final class Tapjoy {

    private Tapjoy() {
    }

    /**
     * Fixed text here, unlike Tapjoy's real SDK version.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
