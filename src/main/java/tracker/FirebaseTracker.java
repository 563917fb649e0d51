/*
 * Keeps a per-day revenue total and a small pending sum in shared preferences and reports both to
 * Firebase Analytics. Callers get the singleton, call init to create the analytics client, supply
 * threshold JSON through setPayload, then pass revenue JSON to trackRevenue. Each positive amount
 * goes through accumulate, which first zeroes both stored sums once a day has passed. It then
 * updates the daily total, which fires threshold-crossing events, and the pending sum, which fires
 * a revenue event once it reaches 0.01. A build flag gates every public entry point.
 */
package tracker;

import common.PrefsUtil;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppState;
import com.appsflyer.BuildFlags;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

/**
 * Tracks accumulated revenue per day and reports threshold crossings
 * and pending revenue to Firebase Analytics.
 */
public class FirebaseTracker {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static FirebaseTracker instance;

    private final String TAG = decoder.StringDecoder.decode(new byte[]{}, "");

    /**
     * Stays null until init runs with the flag on; the logging methods return early while it is
     * null, so sums are still persisted but no events are sent.
     */
    private FirebaseAnalytics analytics = null;

    /**
     * Preference keys for the day anchor timestamp (long), the daily total (float) and the pending
     * sum (float), assigned in the static block below.
     */
    private static String keyLastDay = "";
    private static String keyDailyTotal = "";
    private static String keyPending = "";

    /**
     * Last accepted threshold payload; trackRevenue does nothing while it is empty, so setPayload
     * must accept a payload first.
     */
    private String lastPayload = "";
    /**
     * Set in init from the app's debuggable flag; it only controls verbose logging.
     */
    private boolean debug = false;
    /**
     * Five thresholds filled by parseThresholds; all zero until a payload parses.
     */
    private double[] thresholds = new double[5];

    static {
        keyLastDay = decoder.StringDecoder.decode(new byte[]{}, "");
        keyDailyTotal = decoder.StringDecoder.decode(new byte[]{}, "");
        keyPending = decoder.StringDecoder.decode(new byte[]{}, "");
    }

    private FirebaseTracker() {
    }

    /** Singleton instance. */
    public static FirebaseTracker getInstance() {
        if (instance == null) {
            instance = new FirebaseTracker();
        }
        return instance;
    }

    /**
     * Initialize the analytics client
     */
    public void init() {
        // With the build flag off, the client stays null and debug stays false.
        if (!isEnabled()) {
            Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        analytics = FirebaseAnalytics.getInstance(AppState.getContext());
        debug = (AppState.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Capture the payload that holds the thresholds
     *
     * @param payload JSON string containing threshold definitions
     */
    public void setPayload(String payload) {
        if (!isEnabled()) {
            return;
        }

        if (debug) {
            Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, "") + payload);
        }

        // Empty payloads and one particular decoded value are ignored, leaving the previous
        // payload and thresholds in place.
        if (!TextUtils.isEmpty(payload)
                && !TextUtils.equals(payload, decoder.StringDecoder.decode(new byte[]{}, ""))) {
            // The payload is kept even if parsing then fails, in which case the earlier or zero
            // thresholds remain in use.
            lastPayload = payload;
            parseThresholds(payload);
        }
    }

    /**
     * Record revenue event for threshold tracking
     *
     * @param value JSON string containing revenue data (single event)
     */
    public void trackRevenue(String value) {
        if (!isEnabled()) {
            return;
        }

        // No revenue is counted until a payload has been accepted.
        if (TextUtils.isEmpty(lastPayload)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(value);
            // A missing or non-numeric field throws here and is swallowed by the catch below, so
            // nothing is counted.
            double val = json.getDouble(decoder.StringDecoder.decode(new byte[]{}, ""));

            // Zero and negative amounts are dropped, so this path never lowers the stored sums.
            if (val > 0) {
                accumulate(val);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check if tracker is enabled
     *
     * @return True if tracker is enabled
     */
    private boolean isEnabled() {
        // init, setPayload and trackRevenue check this flag first, so turning it off stops all
        // tracking.
        return BuildFlags.firebaseTrackerOn();
    }

    private void parseThresholds(String payload) {
        if (!isEnabled()) {
            return;
        }
        try {
            // All five fields must be present and numeric; because the array is written only after
            // every read succeeds, a failed read leaves all thresholds unchanged.
            JSONObject json = new JSONObject(payload);
            double e0 = json.getDouble(decoder.StringDecoder.decode(new byte[]{}, ""));
            double e1 = json.getDouble(decoder.StringDecoder.decode(new byte[]{}, ""));
            double e2 = json.getDouble(decoder.StringDecoder.decode(new byte[]{}, ""));
            double e3 = json.getDouble(decoder.StringDecoder.decode(new byte[]{}, ""));
            double e4 = json.getDouble(decoder.StringDecoder.decode(new byte[]{}, ""));
            // Values are stored in reverse read order: the last field read goes to index 0 and the
            // first to index 4.
            thresholds[0] = e4;
            thresholds[1] = e3;
            thresholds[2] = e2;
            thresholds[3] = e1;
            thresholds[4] = e0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides whether the daily sums should be cleared, using a stored anchor time. Hours are
     * counted as whole epoch-hour buckets, so an anchor at 10:59 and a now of 10:00 the next day
     * give 24 even though only 23 hours 1 minute passed.
     */
    private static boolean shouldReset() {
        long last = PrefsUtil.getByKey(AppState.getContext(), keyLastDay, 0L);
        long now = System.currentTimeMillis();
        final long PER_HOUR = 60 * 60 * 1000L;
        final int HOURS_ONE_DAY = 24;
        int hours = (int) (now / PER_HOUR) - (int) (last / PER_HOUR); // 每经过1小时时会累加1
        // A first run with no stored anchor also lands here because last is 0, so the sums are
        // cleared then too.
        if (hours >= HOURS_ONE_DAY) {
            if (last != 0) {
                // The anchor advances by whole days only, keeping its hour of day: with the anchor
                // at hour 100 and now at hour 150, hours is 50, 50 / 24 is 2, and the anchor moves
                // to hour 148.
                last = last + (hours / HOURS_ONE_DAY) * HOURS_ONE_DAY * PER_HOUR;
            } else {
                // 第一次运行，只记进当前时间
                last = now;
            }
            PrefsUtil.putAndCommitKey(AppState.getContext(), keyLastDay, last);
            return true;
        }
        return false;
    }

    private void accumulate(double value) {
        if (!isEnabled()) {
            return;
        }

        if (debug) {
            Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, "") + value);
        }

        // Clearing happens before adding, so the new amount starts the new day's sums.
        if (shouldReset()) {
            Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, ""));
            // Both sums are written as floats, matching the float reads in the update methods.
            PrefsUtil.putAndCommitKey(AppState.getContext(), keyDailyTotal, 0f);
            PrefsUtil.putAndCommitKey(AppState.getContext(), keyPending, 0f);
        }

        updateDailyTotal(value);
        updatePending(value);
    }

    private void updateDailyTotal(double value) {
        // The stored float is widened on read, and the new total is narrowed back to float before
        // saving, so totals carry float precision.
        double previous = PrefsUtil.getByKey(AppState.getContext(), keyDailyTotal, 0f);
        float daily = (float) (value + previous);
        PrefsUtil.putAndCommitKey(AppState.getContext(), keyDailyTotal, daily);
        // The old and new totals bracket the amount just added, which is what lets logThresholds
        // see a crossing.
        logThresholds(previous, daily);
    }

    private void updatePending(double value) {
        float p = PrefsUtil.getByKey(AppState.getContext(), keyPending, 0f);
        p = (float) (p + value);
        if (debug) {
            Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, "") + p);
        }
        // Amounts below 0.01 are carried forward: 0.004 then 0.003 stores 0.007, and a further
        // 0.005 makes 0.012, which is logged and then reset to 0.
        if (p >= 0.01f) {
            logRevenue(p);
            PrefsUtil.putAndCommitKey(AppState.getContext(), keyPending, 0f);
        } else {
            PrefsUtil.putAndCommitKey(AppState.getContext(), keyPending, p);
        }
    }

    /**
     * Fires one event for each threshold in the range (previous, current], so one large amount can
     * cross several. With thresholds 1, 2 and 5 at indices 0 to 2, previous 0.5 and current 2.5
     * fire indices 0 and 1.
     */
    private void logThresholds(double previous, double current) {
        if (analytics == null) {
            return;
        }
        double[] th = this.thresholds;
        for (int i = 0; i < th.length; i++) {
            if (previous < th[i] && current >= th[i]) {
                Bundle params = new Bundle();
                params.putDouble(decoder.StringDecoder.decode(new byte[]{}, ""), th[i]);
                params.putString(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, ""));
                String eventName = null;
                // Indices 0 to 3 each pick their own name; index 4 takes the default branch.
                switch (i) {
                    case 0:
                        eventName = decoder.StringDecoder.decode(new byte[]{}, "");
                        break;
                    case 1:
                        eventName = decoder.StringDecoder.decode(new byte[]{}, "");
                        break;
                    case 2:
                        eventName = decoder.StringDecoder.decode(new byte[]{}, "");
                        break;
                    case 3:
                        eventName = decoder.StringDecoder.decode(new byte[]{}, "");
                        break;
                    default:
                        eventName = decoder.StringDecoder.decode(new byte[]{}, "");
                        break;
                }

                // The chosen name gets its prefix from eventName before logging.
                analytics.logEvent(eventName(eventName), params);
                if (debug) {
                    Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, "")
                            + eventName);
                }
            }
        }
    }

    /**
     * Sends the pending amount as a single event carrying the value and a constant string
     * parameter.
     */
    private void logRevenue(double value) {
        if (analytics == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putDouble(decoder.StringDecoder.decode(new byte[]{}, ""), value);
        params.putString(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, ""));
        analytics.logEvent(eventName(decoder.StringDecoder.decode(new byte[]{}, "")), params);
        if (debug) {
            Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Builds the full event name by joining the build flag's game id, a decoded constant and the
     * given type.
     */
    private String eventName(String type) {
        return BuildFlags.gameId() + decoder.StringDecoder.decode(new byte[]{}, "") + type;
    }
}
