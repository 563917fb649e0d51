/*
 * Collects app analytics events and sends them to a single static backend, which init creates once
 * and picks by build flag as either a RequestSender or a LegacyBackend. init also saves the key
 * and a start time in preferences and registers lifecycle callbacks that refresh or pause the
 * backend and report session timing. Each public send method checks for a backend, logs an error
 * and drops the event when there is none, builds a Messages event, and funnels it through dispatch
 * into backend.enqueue. Map and filtered events can be held back by the Gate singleton, and some
 * event names are also passed to AdjustHelper.
 */
package IxdaRia;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AdjustHelper;
import com.appsflyer.AppState;
import com.appsflyer.BuildFlags;

import common.PrefsUtil;

import gate.Gate;

import listener.AnalyticsListener;

import SelteTra.LogHelper;

import util.DebugLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventLogger {
    /**
     * Log tag shared by every Log and DebugLog call here and in the anonymous listener.
     */
    private static String TAG = Strings.Decoder.decode(new byte[]{}, "");
    /**
     * Created once in init and never reset, so a null value means init has not run or the backend
     * constructor threw; every method that needs it tests for null first.
     */
    private static Backend backend;

    /**
     * Exceptions from AdjustHelper are printed and swallowed, so the sendEvent callers always go
     * on as normal.
     */
    private static void trackEvent(String key) {
        try {
            AdjustHelper.trackEvent(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init() {
    }

    public static void setLogDebug(boolean shouldLogDebug) {
    }

    /**
     * Reuses the key saved by an earlier init and uses a built-in default only when none is stored
     * or it is empty; the two-argument init then saves it again, so later launches keep the same
     * key.
     */
    public static void init(Application context) {
        String mode = getStoredKey();
        if (TextUtils.isEmpty(mode)) {
            mode = Strings.Decoder.decode(new byte[]{}, "");
        }
        init(context, mode);
    }

    public static void init(Application application, String key) {
        // Must run before anything else, since the preference writes below and the listener read
        // their context from AppState.
        AppState.setApplication(application);
        // Only the first call does the setup; later calls just update the application in AppState
        // and keep the existing backend.
        if (backend == null) {
            saveStoredKey(key);
            Log.v(TAG, Strings.Decoder.decode(new byte[]{}, "") + key);
            // Saves the current time in milliseconds under a fixed preference key each time setup
            // runs.
            PrefsUtil.putAndCommitKey(AppState.getContext(), Strings.Decoder.decode(new byte[]{}, ""), System.currentTimeMillis());
            try {
                // Any exception while registering the lifecycle callbacks is swallowed, so setup
                // still goes on to create the backend.
                new Lifecycle.Builder().start(application, new AnalyticsListener() {
                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onSessionStart() {
                        // The session can start before the backend exists, because this listener
                        // is registered before the backend is created, hence the null check.
                        if (EventLogger.backend != null) {
                            EventLogger.backend.refresh();
                        }
                    }

                    @Override
                    public void onSessionEnd() {
                        // Goes through onPause, which logs an error rather than failing if there
                        // is no backend.
                        EventLogger.onPause();
                    }

                    @Override
                    public void trackEvent(String key, long timeStamp, long interval) {
                        try {
                            // The interval is narrowed to int before being passed to LogHelper;
                            // the key argument is not used here.
                            LogHelper.log(AppState.getContext(), Strings.Decoder.decode(new byte[]{}, ""), new HashMap(), (int) interval);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void trackEvent(String key, long timeStamp, long interval, long logStart) {
                        try {
                            LogHelper.log(AppState.getContext(), Strings.Decoder.decode(new byte[]{}, ""), new HashMap(), (int) logStart);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            // Restarts the LogHelper timer after logging the previous value, and
                            // any failure here is ignored.
                            LogHelper.startTimer(AppState.getContext(), Strings.Decoder.decode(new byte[]{}, ""));
                        } catch (Exception ex) {
                        }
                        try {
                            Map<String, Object> map = new HashMap<>();
                            JSONObject obj = new JSONObject();
                            obj.put(Strings.Decoder.decode(new byte[]{}, ""), key);
                            obj.put(Strings.Decoder.decode(new byte[]{}, ""), timeStamp);
                            obj.put(Strings.Decoder.decode(new byte[]{}, ""), interval);
                            // Converts logStart to seconds as a double, so 2500 becomes 2.5, and
                            // that is also the value written to the log below.
                            double seconds = logStart / 1000.0d;
                            obj.put(Strings.Decoder.decode(new byte[]{}, ""), seconds);
                            map.put(Strings.Decoder.decode(new byte[]{}, ""), obj);
                            // Sent with flush true and filter false, so this timing event skips
                            // the Gate check and asks the backend to flush at once.
                            EventLogger.sendMap(Strings.Decoder.decode(new byte[]{}, ""), map, true, false);
                            Log.v(EventLogger.TAG, Strings.Decoder.decode(new byte[]{}, "") + seconds);
                        } catch (Exception e2) {
                        }
                    }

                    @Override
                    public void trackEvent(String key, long timeStamp, String uid, long interval, long logStart) {
                    }
                });
            } catch (Exception e) {
            }
            try {
                // isModernEnabled reads BuildFlags.newModeOn, so the backend type is fixed for as
                // long as this process runs.
                if (EventLogger.isModernEnabled()) {
                    backend = new RequestSender();
                    Log.v(TAG, Strings.Decoder.decode(new byte[]{}, "") + key);
                } else {
                    backend = new LegacyBackend();
                    Log.v(TAG, Strings.Decoder.decode(new byte[]{}, "") + key);
                }
            } catch (Exception e2) {
            }
            try {
                // Double-brace initialisation builds an anonymous HashMap subclass that holds two
                // fixed entries.
                Map<String, Object> map = new HashMap<String, Object>() {
                    {
                        put(Strings.Decoder.decode(new byte[]{}, ""),
                                Strings.Decoder.decode(new byte[]{}, ""));
                        put(Strings.Decoder.decode(new byte[]{}, ""),
                                Strings.Decoder.decode(new byte[]{}, ""));
                    }
                };
                // Needs the backend created just above; if that constructor threw, sendMap only
                // logs an error and this event is lost.
                EventLogger.sendMap(Strings.Decoder.decode(new byte[]{}, ""), map, false, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sends an event with a null value map, flushed at once and not filtered by the Gate.
            EventLogger.sendMap(Strings.Decoder.decode(new byte[]{}, ""), null, true, false);
            try {
                LogHelper.startTimer(AppState.getContext(), Strings.Decoder.decode(new byte[]{}, ""));
                Log.v(TAG, Strings.Decoder.decode(new byte[]{}, ""));
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

    /**
     * Checks run here on the caller's thread, but the writes happen later on the AppState handler,
     * so the values are not stored yet when this method returns.
     */
    public static void onLoginSuccess(final String dbId, final String url) {
        if (backend == null) {
            Log.e(TAG, Strings.Decoder.decode(new byte[]{}, ""));
        } else if (TextUtils.isEmpty(dbId) || TextUtils.isEmpty(url)) {
            Log.e(TAG, Strings.Decoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, Strings.Decoder.decode(new byte[]{}, ""));
            AppState.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // drop a trailing slash
                    String mURL = url;
                    // Removes at most one trailing slash, so "abc/" becomes "abc" while "abc//"
                    // becomes "abc/"; the isEmpty check above keeps charAt from running on an
                    // empty string.
                    if (mURL.charAt(mURL.length() - 1) == '/') {
                        mURL = mURL.substring(0, mURL.length() - 1);
                    }
                    DebugLog.v(EventLogger.TAG, Strings.Decoder.decode(new byte[]{}, "") + dbId + Strings.Decoder.decode(new byte[]{}, "") + url);
                    PrefsUtil.putAndCommitKey(AppState.getContext(), Strings.Decoder.decode(new byte[]{}, ""), mURL);
                    DebugLog.v(EventLogger.TAG, Strings.Decoder.decode(new byte[]{}, "") + url);
                    PrefsUtil.putAndCommitKey(AppState.getContext(), Strings.Decoder.decode(new byte[]{}, ""), dbId);
                    // Called after both preference writes so the sync can see the new URL and id;
                    // the unmodified url, not mURL, is passed to LogHelper.
                    EventLogger.backend.triggerSync();
                    try {
                        LogHelper.log(AppState.getContext(), Strings.Decoder.decode(new byte[]{}, ""), url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * A uid of zero or less counts as missing, just like an empty token or URL, and the event is
     * refused with an error log.
     */
    public static void onLoginSuccess(final long uid, final String token, final String url) {
        if (backend == null) {
            Log.e(TAG, Strings.Decoder.decode(new byte[]{}, ""));
        } else if (uid <= 0 || TextUtils.isEmpty(token) || TextUtils.isEmpty(url)) {
            Log.e(TAG, Strings.Decoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, Strings.Decoder.decode(new byte[]{}, ""));
            AppState.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    DebugLog.v(EventLogger.TAG, Strings.Decoder.decode(new byte[]{}, "") + uid + Strings.Decoder.decode(new byte[]{}, "") + url);
                    // drop a trailing slash
                    String mURL = url;
                    if (mURL.charAt(mURL.length() - 1) == '/') {
                        mURL = url.substring(0, url.length() - 1);
                    }
                    // Two string replacements run in order on the slash-trimmed URL, and the
                    // result is what gets stored.
                    String trimmedUrl = mURL.replace(Strings.Decoder.decode(new byte[]{}, ""), "")
                            .replace(Strings.Decoder.decode(new byte[]{}, ""), Strings.Decoder.decode(new byte[]{}, ""));
                    DebugLog.v(EventLogger.TAG, Strings.Decoder.decode(new byte[]{}, "") + trimmedUrl);
                    PrefsUtil.putAndCommitKey(AppState.getContext(), Strings.Decoder.decode(new byte[]{}, ""), trimmedUrl);
                    // The uid is saved twice, once as a long and once as its decimal string, under
                    // separate keys.
                    PrefsUtil.putAndCommitKey(AppState.getContext(), Strings.Decoder.decode(new byte[]{}, ""), uid);
                    PrefsUtil.putAndCommitKey(AppState.getContext(), Strings.Decoder.decode(new byte[]{}, ""), "" + uid);
                    PrefsUtil.putAndCommitKey(AppState.getContext(), Strings.Decoder.decode(new byte[]{}, ""), token);
                    // Runs after the token is saved, so the backend sync sees all four new values.
                    EventLogger.backend.triggerSync();
                }
            });
        }
    }

    /**
     * The value is logged before the null check, so calls made before init are still recorded in
     * the log.
     */
    public static void setEnabled(boolean enable) {
        Log.v(TAG, Strings.Decoder.decode(new byte[]{}, "") + enable);
        if (backend == null) {
            Log.e(TAG, Strings.Decoder.decode(new byte[]{}, ""));
        } else {
            backend.setEnabled(enable);
        }
    }

    /**
     * Only changes DebugLog's flag, so unlike most methods here it works before init.
     */
    public static void setDebugEnabled(boolean enable) {
        DebugLog.setIsDebug(enable);
    }

    /**
     * Forwards to the backend when one exists and returns quietly when there is none, with no
     * error log.
     */
    private static void onResume() {
        Log.v(TAG, Strings.Decoder.decode(new byte[]{}, ""));
        if (backend != null) {
            backend.onResume();
        }
    }

    /**
     * Reached from the lifecycle listener's onSessionEnd.
     */
    private static void onPause() {
        Log.v(TAG, Strings.Decoder.decode(new byte[]{}, ""));
        if (backend == null) {
            Log.e(TAG, Strings.Decoder.decode(new byte[]{}, ""));
        } else {
            backend.onPause();
        }
    }

    public static boolean isModernEnabled() {
        return BuildFlags.newModeOn();
    }

    public static void saveStoredKey(String key) {
        PrefsUtil.putAndCommitKey(AppState.getContext(), Strings.Decoder.decode(new byte[]{}, ""), key);
    }

    public static String getStoredKey() {
        // Returns an empty string when no key has been saved, which makes the one-argument init
        // use its default.
        return PrefsUtil.getByKey(AppState.getContext(), Strings.Decoder.decode(new byte[]{}, ""), "");
    }

    public static String getUid() {
        return UidStorage.getUid();
    }

    public static void logAd(String provider, String ad, String format, String app, String uid, double value) {
        logAd(provider, ad, format, app, uid, value, null, null, null, null);
    }

    public static void logAd(String provider, String ad, String format, String app, String uid, float value) {
        // The float is widened to double for the ten-argument overload, so 0.1f arrives as
        // 0.10000000149011612.
        logAd(provider, ad, format, app, uid, value, null, null, null, null);
    }

    /**
     * Each ad is recorded twice: as a JSON event built by sendAd, and as an AdEvent that dispatch
     * queues with flush true.
     */
    public static void logAd(String provider, String ad, String format, String app, String uid, double value, String domain, String key, String country, String subProvider, String network, String placement) {
        if (backend == null) {
            Log.e(TAG, Strings.Decoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, Strings.Decoder.decode(new byte[]{}, "") + provider + Strings.Decoder.decode(new byte[]{}, "") + ad + Strings.Decoder.decode(new byte[]{}, "") + uid + Strings.Decoder.decode(new byte[]{}, "") + value + Strings.Decoder.decode(new byte[]{}, "") + domain + Strings.Decoder.decode(new byte[]{}, "") + network);
        // Parameters are positional, so ad becomes sendAd's adUnitId, uid its networkName, domain
        // its app, key its version, and so on.
        sendAd(ad, uid, value, domain, key, country, subProvider, network, placement);
        dispatch(Strings.Decoder.decode(new byte[]{}, ""), new Messages.AdEvent(provider, ad, format, app, uid, value, domain, key, country, subProvider, network, placement));
    }

    /**
     * Same as the twelve-argument overload, except that network and placement are null in the JSON
     * event and are left out of the AdEvent constructor.
     */
    public static void logAd(String provider, String ad, String format, String app, String uid, double value, String domain, String key, String country, String subProvider) {
        if (backend == null) {
            Log.e(TAG, Strings.Decoder.decode(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, Strings.Decoder.decode(new byte[]{}, "") + provider + Strings.Decoder.decode(new byte[]{}, "") + ad + Strings.Decoder.decode(new byte[]{}, "") + uid + Strings.Decoder.decode(new byte[]{}, "") + value);
        sendAd(ad, uid, value, domain, key, country, subProvider, null, null);
        dispatch(Strings.Decoder.decode(new byte[]{}, ""), new Messages.AdEvent(provider, ad, format, app, uid, value, domain, key, country, subProvider));
    }

    /**
     * Wraps the nine values in a params object inside an outer object that also holds one fixed
     * entry; sendJsonEvent then queues it with flush false.
     */
    private static void sendAd(String adUnitId, String networkName, double value, String app, String version, String country, String countryCode, String networkCode, String providerCode) {
        try {
            JSONObject data = new JSONObject();
            data.put(Strings.Decoder.decode(new byte[]{}, ""), Strings.Decoder.decode(new byte[]{}, ""));
            JSONObject params = new JSONObject();
            params.put(Strings.Decoder.decode(new byte[]{}, ""), networkName);
            params.put(Strings.Decoder.decode(new byte[]{}, ""), adUnitId);
            params.put(Strings.Decoder.decode(new byte[]{}, ""), app);
            params.put(Strings.Decoder.decode(new byte[]{}, ""), version);
            params.put(Strings.Decoder.decode(new byte[]{}, ""), country);
            params.put(Strings.Decoder.decode(new byte[]{}, ""), countryCode);
            params.put(Strings.Decoder.decode(new byte[]{}, ""), value);
            params.put(Strings.Decoder.decode(new byte[]{}, ""), networkCode);
            params.put(Strings.Decoder.decode(new byte[]{}, ""), providerCode);
            data.put(Strings.Decoder.decode(new byte[]{}, ""), params);
            sendJsonEvent(Strings.Decoder.decode(new byte[]{}, ""), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to flush false, so the backend may hold the event until a later flush.
     */
    public static void sendEvent(String event, int value) {
        sendEvent(event, value, false);
    }

    public static void sendEvent(String event, int value, boolean flush) {
        if (backend == null) {
            Log.e(TAG, Strings.Decoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, Strings.Decoder.decode(new byte[]{}, "") + event);
            // An empty or null name is logged but not sent; each non-empty name is also passed to
            // AdjustHelper through trackEvent.
            if (!TextUtils.isEmpty(event)) {
                dispatch(Strings.Decoder.decode(new byte[]{}, ""), new Messages.IntEvent(event, value), flush);
                trackEvent(event);
            }
        }
    }

    public static void sendEvent(String event, String value) {
        sendEvent(event, value, false);
    }

    public static void sendEvent(String event, String value, boolean flush) {
        if (backend == null) {
            Log.e(TAG, Strings.Decoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, Strings.Decoder.decode(new byte[]{}, "") + event);
            if (!TextUtils.isEmpty(event)) {
                dispatch(Strings.Decoder.decode(new byte[]{}, ""), new Messages.StringEvent(event, value), flush);
                // Unlike the int overload, the name goes to AdjustHelper only when it ends with a
                // fixed suffix.
                if (event.endsWith(Strings.Decoder.decode(new byte[]{}, ""))) {
                    trackEvent(event);
                }
            }
        }
    }

    public static void sendMap(String event, Map<String, Object> valuesMap) {
        sendMap(event, valuesMap, false);
    }

    /**
     * Defaults filter to true, so both shorter overloads send the map only when the Gate allows
     * it.
     */
    public static void sendMap(String event, Map<String, Object> valuesMap, boolean flush) {
        sendMap(event, valuesMap, flush, true);
    }

    public static void sendMap(String eventName, Map<String, Object> valuesMap, boolean flush, boolean filter) {
        if (backend == null) {
            Log.e(TAG, Strings.Decoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, Strings.Decoder.decode(new byte[]{}, ""));
            if (!TextUtils.isEmpty(eventName)) {
                // With filter false the Gate is not asked; init relies on this for its own events.
                if (!filter || Gate.getInstance().allows(eventName, valuesMap)) {
                    dispatch(Strings.Decoder.decode(new byte[]{}, ""), new Messages.MapEvent(eventName, valuesMap), flush);
                } else {
                    Log.v(TAG, Strings.Decoder.decode(new byte[]{}, "") + eventName);
                }
            }
        }
    }

    /**
     * When jsonObject is null the wrapper carries only the event name; the wrapper is then queued
     * under a fixed name with flush false.
     */
    public static void sendJsonObject(String eventName, JSONObject jsonObject) {
        try {
            JSONObject object = new JSONObject();
            object.put(Strings.Decoder.decode(new byte[]{}, ""), eventName);
            if (jsonObject != null) {
                object.put(Strings.Decoder.decode(new byte[]{}, ""), jsonObject);
            }
            sendJsonEvent(Strings.Decoder.decode(new byte[]{}, ""), object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendJsonEvent(String eventName, JSONObject jsonObject) {
        sendJsonObject(eventName, jsonObject, false);
    }

    /**
     * Sends the object as given, with no Gate check and no test for an empty name.
     */
    public static void sendJsonObject(String eventName, JSONObject jsonObject, boolean flush) {
        if (backend == null) {
            Log.e(TAG, Strings.Decoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, Strings.Decoder.decode(new byte[]{}, ""));
            dispatch(Strings.Decoder.decode(new byte[]{}, ""), new Messages.JsonEvent(eventName, jsonObject), flush);
        }
    }

    public static void sendFiltered(String event, String value) {
        sendFiltered(event, value, false);
    }

    public static void sendFiltered(String eventName, String eventValue, boolean flush) {
        if (backend == null) {
            Log.e(TAG, Strings.Decoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, Strings.Decoder.decode(new byte[]{}, ""));
            if (!TextUtils.isEmpty(eventName)) {
                // Unlike sendMap, the Gate check here cannot be turned off.
                if (Gate.getInstance().allowsPair(eventName, eventValue)) {
                    dispatch(Strings.Decoder.decode(new byte[]{}, ""), new Messages.FilteredEvent(eventName, eventValue), flush);
                } else {
                    Log.v(TAG, Strings.Decoder.decode(new byte[]{}, "") + eventName);
                }
            }
        }
    }

    public static void sendJson(String eventName, String jsonStr) {
        sendJson(eventName, jsonStr, false);
    }

    public static void sendJson(String eventName, String json, boolean flush) {
        if (backend == null) {
            Log.e(TAG, Strings.Decoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, Strings.Decoder.decode(new byte[]{}, ""));
            try {
                // Text that does not parse raises an exception that is printed, and nothing is
                // sent.
                sendJsonObject(eventName, new JSONObject(json), flush);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void sendValue(String event, String value) {
        if (backend == null) {
            Log.e(TAG, Strings.Decoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, Strings.Decoder.decode(new byte[]{}, "") + event);
            if (!TextUtils.isEmpty(event)) {
                // Always flushed at once; callers cannot choose otherwise, and the same holds for
                // sendLabel and sendPing.
                dispatch(Strings.Decoder.decode(new byte[]{}, ""), new Messages.TaggedEvent(event, value), true);
            }
        }
    }

    public static void sendLabel(String key, String label) {
        if (backend == null) {
            Log.e(TAG, Strings.Decoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, Strings.Decoder.decode(new byte[]{}, "") + key);
            if (!TextUtils.isEmpty(key)) {
                dispatch(Strings.Decoder.decode(new byte[]{}, ""), new Messages.LabelEvent(key, label), true);
            }
        }
    }

    public static void sendPing() {
        if (backend == null) {
            Log.e(TAG, Strings.Decoder.decode(new byte[]{}, ""));
        } else {
            Log.v(TAG, Strings.Decoder.decode(new byte[]{}, ""));
            dispatch(Strings.Decoder.decode(new byte[]{}, ""), new Messages.PingEvent(), true);
        }
    }

    /**
     * The two-argument form flushes at once; the logAd methods use it.
     */
    private static void dispatch(String timeStamp, Messages.Message event) {
        dispatch(timeStamp, event, true);
    }

    private static void dispatch(String timeStamp, Messages.Message event, boolean flush) {
        if (backend == null) {
            Log.e(TAG, Strings.Decoder.decode(new byte[]{}, ""));
        } else {
            // The only place events reach the backend; whether flush empties the queue at once is
            // left to the backend.
            backend.enqueue(timeStamp, event, flush);
        }
    }

    /**
     * When there is no backend this does nothing and logs no error.
     */
    public static void flush() {
        if (backend != null) {
            backend.flush();
        }
    }
}
