package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Adjust attribution SDK (not served by a registry here). It keeps the config it was
 * started with and the events it is given; an attribution arrives only when one is handed to
 * {@link #attribute(AdjustAttribution)}.
 */
public final class Adjust {

    /** The events tracked, oldest first. */
    public static final List<AdjustEvent> events = new ArrayList<>();
    private static AdjustConfig config;
    private static AdjustAttribution attribution;
    private static boolean resumed;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void trackEvent(AdjustEvent event) {
        if (config != null) {
            events.add(event);
        }
    }

    /** The attribution the network gives: kept and passed to the config's listener. */
    public static void attribute(AdjustAttribution given) {
        attribution = given;
        if (config != null && config.listener != null) {
            config.listener.onAttributionChanged(given);
        }
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    /**
     * Fixed here; Adjust returns its SDK version.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }

    public static boolean isResumed() {
        return resumed;
    }
}
