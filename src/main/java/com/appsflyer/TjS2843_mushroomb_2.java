package com.appsflyer;

/** The SDK's build flags: which optional parts this build turns on. */
public class TjS2843_mushroomb_2 {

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

    public static boolean rhUHz8D_mushroomb() {
        return useNetOpt;
    }

    public static boolean xmQA09h_mushroomb() {
        return newMode;
    }

    public static boolean I7pAt8w_mushroomb() {
        return useMediationMisc;
    }

    public static boolean TjS2843_mushroomb() {
        return useGold;
    }

    public static boolean rjBeN1a_mushroomb() {
        return useFirebaseTracker;
    }

    /** The game's id, as the SDK's servers know it. */
    public static String wLwpUrs_mushroomb() {
        return LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "");
    }
}
