package com.appsflyer;

/** The SDK's build flags: which optional parts this build turns on. */
public class BuildFlags {

    /** The network optimiser. */
    public static boolean useNetOpt = true;
    /** The new (rather than the legacy) implementations behind the facade. */
    public static boolean newMode = true;
    /** The misc ad mediation module and its icon ads. */
    public static boolean useMediationMisc = true;
    /** The gold source module. */
    public static boolean useGold = true;
    /** The Firebase revenue tracker. */
    public static boolean useFirebaseTracker = true;

    /**
     * Each getter reads its public field at call time, so a change made at runtime counts from the
     * next check.
     */
    public static boolean netOptOn() {
        return useNetOpt;
    }

    public static boolean newModeOn() {
        return newMode;
    }

    public static boolean mediationMiscOn() {
        return useMediationMisc;
    }

    public static boolean goldOn() {
        return useGold;
    }

    public static boolean firebaseTrackerOn() {
        return useFirebaseTracker;
    }

    /** The game's id, as the SDK's servers know it. */
    public static String gameId() {
        // Decoded again on every call; nothing is cached.
        return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    }
}
