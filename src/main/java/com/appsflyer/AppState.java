/*
 * Keeps process-wide app state in static fields: the Application, the current Activity, a
 * main-thread Handler, a start time and two launch flags stored through PrefsUtil. init must
 * receive the Application first, since both flags read preferences through getContext().
 */
package com.appsflyer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import codec.StringCodec;
import common.PrefsUtil;

public class AppState {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Application application;
    private static boolean isNewDay = false;
    public static boolean inForeground;
    /**
     * Null until first read, so the preference lookup and write happen only once per process.
     */
    private static Boolean firstLaunch = null;
    /**
     * Set when the class loads and reset by init, so getTimeSinceStart counts from init once init
     * has run.
     */
    private static long startTime = System.currentTimeMillis();

    @SuppressLint("StaticFieldLeak")
    private static Activity currentActivity;

    public static Handler getHandler() {
        return HANDLER;
    }

    public static void init(Application context) {
        application = context;
        isNewDay = checkNewDay();
        isFirstLaunch();
        startTime = System.currentTimeMillis();
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static Application getContext() {
        return application;
    }

    public static void setApplication(Application ctx) {
        application = ctx;
    }

    /**
     * Returns TRUE/FALSE if now is a different day than the last launch
     */
    public static boolean getIsNewDay() {
        return isNewDay;
    }

    public static boolean isFirstLaunch() {
        if (firstLaunch == null) {
            // Defaults to true when nothing is stored, so a fresh install reads true.
            firstLaunch = PrefsUtil.getByKey(getContext(), StringCodec.decode(new byte[]{}, ""), Boolean.valueOf(true));
            if (firstLaunch) {
                // Persists false at once, while the cached true stays for this process.
                PrefsUtil.putAndCommitKey(getContext(), StringCodec.decode(new byte[]{}, ""), false);
            }
        }
        return firstLaunch;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static long getTimeSinceStart() {
        return System.currentTimeMillis() - getStartTime();
    }

    private static boolean checkNewDay() {
        long lastLaunchTime = PrefsUtil.getByKey(getContext(), StringCodec.decode(new byte[]{}, ""), 0L);
        long now = System.currentTimeMillis();
        // Epoch millis divided by a day give UTC day numbers: now 172800000 is day 2 and stored
        // 90000000 is day 1, so it is a new day.
        int lastLaunchDay = ((int) (lastLaunchTime / DateUtils.DAY_IN_MILLIS));
        int todayDay = ((int) (now / DateUtils.DAY_IN_MILLIS));
        if (todayDay != lastLaunchDay) {
            PrefsUtil.putAndCommitKey(getContext(), StringCodec.decode(new byte[]{}, ""), now);
            return true;
        } else {
            return false;
        }
    }
}
