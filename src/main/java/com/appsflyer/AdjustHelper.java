/*
 * Wraps the Adjust SDK for an Android app, and reports attribution data to IxdaRia.EventLogger.
 * init records the application in AppState, builds an AdjustConfig with an attribution callback,
 * starts Adjust, and then reports any network already stored or currently known. The callback
 * saves the network through common.PrefsUtil and sends both a network event and a JSON attribution
 * report. Event tracking uses a name-to-token map set by setEventTokens: the public trackEvent and
 * trackEventInfo overloads look up the token and pass it to the private trackEvent, which sends an
 * AdjustEvent. Most methods read their context from AppState.getContext(), which init sets first.
 */
package com.appsflyer;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdjustHelper {
    /**
     * Log tag for this helper's own Log calls; the attribution callback decodes its tags
     * separately.
     */
    private static String TAG = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    /**
     * Optional caller listener, where null means none; it is called at the end of the callback's
     * first try block, so an exception earlier in that block skips it.
     */
    private static OnAttributionChangedListener onAttributionChangedListener = null;


    /**
     * Builds and sends one AdjustEvent for an already-resolved token, and returns true once the
     * event is handed to Adjust; the event name is used only in the debug log.
     */
    private static boolean trackEvent(String event, String token, double revenue, String currency, String orderId) {
        AdjustEvent adjustEvent = new AdjustEvent(token);
        // The public overloads pass -1.0 to mean no revenue, so trackEvent("x") attaches none,
        // while 0.0 with a non-empty currency attaches a revenue of zero.
        if (revenue >= 0.0 && !TextUtils.isEmpty(currency)) {
            adjustEvent.setRevenue(revenue, currency);
        }
        if (!TextUtils.isEmpty(orderId)) {
            adjustEvent.setOrderId(orderId);
        }


        Adjust.trackEvent(adjustEvent);

        // The detail log is written only when brataNor.PrefsUtil reports the build as debuggable.
        if (brataNor.PrefsUtil.isDebuggable(AppState.getContext())) {
            Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + event + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + token + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + revenue + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + currency + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + orderId);
        }
        return true;
    }

    /**
     * start is captured so the callback can measure the time from init until attribution arrives;
     * with a null appToken Adjust is never configured or started, but the reporting steps below
     * still run.
     */
    public static void init(Application context, String appToken) {
        final long start = System.currentTimeMillis();
        // AppState and EventLogger are set up before anything else because the callback and every
        // later step read AppState.getContext() and send through EventLogger.
        AppState.setApplication(context);
        IxdaRia.EventLogger.init(context);
        if (appToken != null) {
            boolean isDebug = brataNor.PrefsUtil.isDebuggable(context);
            // The debug flag picks one of two environment strings for AdjustConfig, and the same
            // flag turns on verbose SDK logging.
            String environment = isDebug ? LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") : LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
            AdjustConfig config = new AdjustConfig(context, appToken, environment);
            if (isDebug) {
                config.setLogLevel(LogLevel.VERBOSE);
            }

            // The listener is registered on the config before Adjust.onCreate, so it is in place
            // for the first attribution result.
            config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                @Override
                public void onAttributionChanged(AdjustAttribution attribution) {
                    Log.v(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + attribution.network);
                    try {
                        // Only a non-empty network is stored; this first key is overwritten on
                        // every change.
                        if (!TextUtils.isEmpty(attribution.network)) {
                            Log.v(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + attribution.network);
                            common.PrefsUtil.putAndCommitKey(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.network);
                            String lowerCase = attribution.network.toLowerCase();
                            // The second key is written, and the event sent, only while that key
                            // is still empty, so it keeps the first qualifying network, the one
                            // whose lower-case form differs from the decoded comparison value.
                            if (!TextUtils.isEmpty(lowerCase) && !TextUtils.equals(lowerCase, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
                                String byKey = common.PrefsUtil.getByKey(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), "");
                                if (TextUtils.isEmpty(byKey)) {
                                    common.PrefsUtil.putAndCommitKey(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.network);
                                    IxdaRia.EventLogger.sendEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.network, true);
                                }
                            }

                        }
                        if (onAttributionChangedListener != null) {
                            onAttributionChangedListener.onAttributionChanged(attribution);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This block has its own try, so the JSON report is still sent when the
                    // network-storing block above throws.
                    try {
                        JSONObject params = new JSONObject();
                        TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.trackerToken);
                        TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.trackerName);
                        TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.network);
                        TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.campaign);
                        TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.adgroup);
                        TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.creative);
                        TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.clickLabel);
                        TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.adid);
                        TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.costType);
                        TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.costAmount);
                        TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.costCurrency);
                        TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.fbInstallReferrer);

                        // Elapsed time since init; for example, init at 1000 ms and a callback at
                        // 4500 ms gives 3500. It is saved only when positive, but it is sent in
                        // the report even when it is zero.
                        long elapseTime = System.currentTimeMillis() - start;

                        if (elapseTime > 0) {
                            common.PrefsUtil.putAndCommitKey(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), elapseTime);
                        }
                        JSONObject content = new JSONObject();
                        TjS2843_mushroomb.JsonHelper.put(content, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), elapseTime);
                        TjS2843_mushroomb.JsonHelper.put(content, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), params);

                        IxdaRia.EventLogger.sendJsonObject(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), content, true);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Starts the Adjust SDK with the finished config.
            Adjust.onCreate(config);
        }

        Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));

        // A network already in preferences is reported directly; only when none is stored is the
        // current Adjust attribution queried.
        String network = getStoredNetwork();

        if (!TextUtils.isEmpty(network)) {
            IxdaRia.EventLogger.sendEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), network, true);
        } else {

            try {
                // Adjust.getAttribution can return null before attribution is known; that case
                // falls through as an empty network and sends nothing.
                AdjustAttribution attribution = Adjust.getAttribution();
                String adjustNetwork = "";
                if (attribution != null) {
                    adjustNetwork = attribution.network;
                }

                Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + adjustNetwork);

                // Uses the same lower-case exclusion as the callback, so both paths filter the
                // same network value.
                if (!TextUtils.isEmpty(adjustNetwork) && !TextUtils.equals(adjustNetwork.toLowerCase(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
                    IxdaRia.EventLogger.sendEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), adjustNetwork, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Sends the attribution report again at startup, using the elapsed time saved by an
        // earlier callback; it is skipped when no time was saved (the default is 0L) or when the
        // attribution or its network is missing.
        try {
            AdjustAttribution attribution = Adjust.getAttribution();

            long elapseTime = common.PrefsUtil.getByKey(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), 0L);
            if (!(attribution == null || TextUtils.isEmpty(attribution.network) || elapseTime <= 0)) {
                JSONObject params = new JSONObject();
                TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.trackerToken);
                TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.trackerName);
                TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.network);
                TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.campaign);
                TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.adgroup);
                TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.creative);
                TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.clickLabel);
                TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.adid);
                TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.costType);
                TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.costAmount);
                TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.costCurrency);
                TjS2843_mushroomb.JsonHelper.put(params, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), attribution.fbInstallReferrer);


                JSONObject content = new JSONObject();
                TjS2843_mushroomb.JsonHelper.put(content, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), elapseTime);
                TjS2843_mushroomb.JsonHelper.put(content, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), params);

                IxdaRia.EventLogger.sendJsonObject(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), content, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Double-brace initialisation creates an anonymous HashMap subclass holding two fixed
        // entries, and it is sent on every init.
        HashMap<String, Object> contentHashMap = new HashMap<String, Object>() {{
            put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
            put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
        }};
        IxdaRia.EventLogger.sendMap(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), contentHashMap);

        // The Adjust SDK version is taken from Adjust.getSdkVersion() at the time init runs.
        HashMap<String, Object> adjustSDKInfoHashMap = new HashMap<String, Object>() {{
            put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
            put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), Adjust.getSdkVersion());

        }};
        IxdaRia.EventLogger.sendMap(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), adjustSDKInfoHashMap);
    }

    /**
     * Reads one decoded preference key, passing "" as the default for an absent value.
     */
    public static String getStoredNetwork() {
        return common.PrefsUtil.getByKey(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), "");
    }

    /**
     * Reads a different decoded preference key than getStoredNetwork, also with a "" default.
     */
    public static String getStoredNetworkValue() {
        return common.PrefsUtil.getByKey(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), "");
    }

    /**
     * Forwards the activity's resume to Adjust; callers pair it with onPause so Adjust can track
     * sessions.
     */
    public static void onResume() {
        Adjust.onResume();
    }

    public static void onPause() {
        Adjust.onPause();
    }

    /**
     * Replaces any earlier listener, and passing null stops forwarding.
     */
    public static void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        onAttributionChangedListener = listener;
    }

    /**
     * Returns false without calling Adjust when the event name has no entry in the token map.
     * Because it checks containsKey, a name mapped to null still passes a null token on to
     * AdjustEvent.
     */
    public static boolean trackEvent(String event, double revenue, String currency, String orderId) {
        if (TjS2843_mushroomb.EventTokens.getTokens().containsKey(event)) {
            return trackEvent(event, TjS2843_mushroomb.EventTokens.getTokens().get(event), revenue, currency, orderId);
        }
        // An unknown event name is logged at debug level only.
        Log.d(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + event);
        return false;
    }

    /**
     * Same as the four-argument form, with no order id.
     */
    public static boolean trackEvent(String event, double revenue, String currency) {
        return trackEvent(event, revenue, currency, null);
    }

    /**
     * Passes -1.0 and a null currency, so no revenue is attached.
     */
    public static boolean trackEvent(String event) {
        return trackEvent(event, -1.0, null, null);
    }

    /**
     * A null map is replaced with an empty one, so every later lookup misses and tracking returns
     * false.
     */
    public static void setEventTokens(Map<String, String> eventTokens) {
        if (eventTokens == null) {
            eventTokens = new HashMap<>();
        }
        TjS2843_mushroomb.EventTokens.setTokens(eventTokens);
    }

    /**
     * Same lookup and delegation as trackEvent; the only difference is that a miss is logged at
     * info level.
     */
    public static boolean trackEventInfo(String event, double revenue, String currency, String orderId) {
        if (TjS2843_mushroomb.EventTokens.getTokens().containsKey(event)) {
            return trackEvent(event, TjS2843_mushroomb.EventTokens.getTokens().get(event), revenue, currency, orderId);
        }
        Log.i(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + event);
        return false;
    }

    /**
     * Same as the four-argument form, with no order id.
     */
    public static boolean trackEventInfo(String event, double revenue, String currency) {
        return trackEventInfo(event, revenue, currency, null);
    }

    /**
     * Passes -1.0 and a null currency, so no revenue is attached.
     */
    public static boolean trackEventInfo(String event) {
        return trackEventInfo(event, -1.0, null, null);
    }

}
