/*
 * Passes log messages, events and timing measurements on to draveZa_2, along with the Android
 * Context. startTimer records a start time under a tag, and a later stopTimer with the same tag
 * computes the elapsed milliseconds, reports them and removes the entry, so each start pairs with
 * one stop. Access to the shared timers map is synchronized on the map itself, so timers can be
 * started and stopped from different threads.
 */
package SelteTra;

import android.content.Context;
import android.util.Log;

import com.appsflyer.draveZa_2;

import java.util.HashMap;
import java.util.Map;

public class LogHelper {

    // Start times in milliseconds, keyed by timer tag
    private static final Map<String, Long> timers = new HashMap<>();

    public static void log(Context context, String msg) {
        draveZa_2.LIg74Ea_mushroomb(context, msg);
    }

    public static void log(Context context, Throwable e) {
        draveZa_2.LIg74Ea_mushroomb(context, e);
    }

    public static void log(Context context, String msg, String value) {
        draveZa_2.LIg74Ea_mushroomb(context, msg, value);
    }

    public static void trackEvent(Context context, String eventName) {
        draveZa_2.ZalteTia(context, eventName);
    }

    public static void log(Context context, String msg, Map<String, String> props) {
        draveZa_2.LIg74Ea_mushroomb(context, msg, props);
    }

    public static void log(Context context, String msg, Map<String, String> props, int timeTaken) {
        draveZa_2.LIg74Ea_mushroomb(context, msg, props, timeTaken);
    }

    /**
     * Forwards only durations strictly between zero and maxTime; any other value goes to the
     * Android error log together with msg and the duration. For example, timeTaken 1500 with
     * maxTime 1000 is not forwarded.
     */
    public static void log(Context context, String msg, Map<String, String> props, int timeTaken, int maxTime) {
        if (timeTaken > 0 && timeTaken < maxTime) {
            draveZa_2.LIg74Ea_mushroomb(context, msg, props, timeTaken);
        } else {
            Log.e(LIg74Ea_mushroomb.Decoder.decode(new byte[0], ""), LIg74Ea_mushroomb.Decoder.decode(new byte[0], "") + msg + LIg74Ea_mushroomb.Decoder.decode(new byte[0], "") + timeTaken);
        }
    }

    public static void startTimer(Context context, String tag) {
        synchronized (timers) {
            timers.put(tag, System.currentTimeMillis());
        }
    }

    /**
     * The default limit of Integer.MAX_VALUE / 1000 (2147483 seconds) makes the seconds check
     * accept almost any positive int duration.
     */
    public static long stopTimer(Context context, String tag) {
        return stopTimer(context, tag, Integer.MAX_VALUE / 1000);
    }

    public static long stopTimer(Context context, String tag, int maxTimeInSeconds) {
        try {
            synchronized (timers) {
                Long startTime = timers.get(tag);
                if (startTime != null) {
                    // Elapsed milliseconds are narrowed to int, so a gap longer than
                    // Integer.MAX_VALUE ms (about 24.8 days) wraps and may come out negative,
                    // which the check below then skips.
                    int timeTaken = (int) (System.currentTimeMillis() - startTime);
                    // Integer division compares whole seconds: 2999 ms gives 2, which passes a
                    // 3-second limit, while 3000 ms gives 3 and is not reported.
                    if (timeTaken > 0 && timeTaken / 1000 < maxTimeInSeconds) {
                        log(context, tag, null, timeTaken);
                    }
                    // The entry is removed whether or not it was reported, so a second stopTimer
                    // for the same tag returns 0 unless startTimer runs again.
                    timers.remove(tag);
                    return timeTaken;
                }
            }
        } catch (Exception e) { }
        // Returns 0 for a tag that was never started or was already stopped, and also when
        // reporting threw, since the empty catch discards the exception.
        return 0;
    }
}
