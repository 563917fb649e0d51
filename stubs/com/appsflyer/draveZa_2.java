package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the outside analytics and crash-report SDK that the game ships with (no registry serves it).
 * It keeps what it is given, in order, in {@link #records}, and writes it to the log.
 */
public final class draveZa_2 {

    private static final String TAG = "AnalyticsStandIn";

    /** Every call, as "kind:name[:value]", oldest first. */
    public static final List<String> records = new ArrayList<>();

    private draveZa_2() {
    }

    private static synchronized void keep(String record) {
        records.add(record);
        Log.d(TAG, record);
    }

    public static void LIg74Ea_mushroomb(Context context, String error) {
        keep("error:" + error);
    }

    public static void LIg74Ea_mushroomb(Context context, Throwable error) {
        keep("error:" + error);
    }

    public static void LIg74Ea_mushroomb(Context context, String event, String value) {
        keep("event:" + event + ":" + value);
    }

    public static void LIg74Ea_mushroomb(Context context, String event, Map<String, String> params) {
        keep("event:" + event + ":" + params);
    }

    public static void LIg74Ea_mushroomb(Context context, String event, Map<String, String> params, int value) {
        keep("event:" + event + ":" + params + ":" + value);
    }

    public static void ZalteTia(Context context, String event) {
        keep("event:" + event);
    }

    public static void reportError(String error) {
        keep("error:" + error);
    }

    public static void onResume(Activity activity) {
        keep("resume:" + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        keep("pause:" + activity.getLocalClassName());
    }
}
