/*
 * Sets up a group of ad network SDKs, centred on AppLovin, and tracks which rewarded, interstitial
 * and banner ad unit ids are active. `initialize` or `init` stores a string map in the static
 * `config` field and passes three ids from it to `initSdks`. `initSdks` hands the ids to the three
 * ad managers, logs them and sends one version event per SDK. `initAppLovin` needs an Activity: it
 * starts AppLovin and attaches the user id, polling for the id if it is not ready. Later,
 * `applyConfig` switches the managers between the default and alternate ids using the stored map.
 */
package com.appsflyer;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.facebook.ads.internal.api.BuildConfigApi;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.maticoo.sdk.core.MaticooAds;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import java.util.HashMap;
import java.util.Map;

public class AdSdkInitializer {

    /**
     * Tag for most log calls in this class; the retry runnable and the AppLovin init callback
     * decode their own tags.
     */
    private static String TAG = strings.StringCodec.decode(new byte[]{}, "");

    /**
     * Only `initialize` and `init` set this map; `applyConfig` does nothing until one of them has
     * run.
     */
    private static Map<String, String> config = null;

    /**
     * Never reset, so the retry limit covers every `initAppLovin` call in the process, not each
     * call separately.
     */
    private static int retryCount = 0;
    /**
     * Polls for the user id every 2000 ms and stops at the 8th run, so it checks at most 7 times.
     * The count goes up before the check, so the 8th run returns without reading the id.
     */
    private static final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            retryCount++;
            if (retryCount >= 8) {
                return;
            }
            String uid = IxdaRia.UidStorage.getUid();
            if (!TextUtils.isEmpty(uid)) {
                Log.v(strings.StringCodec.decode(new byte[]{}, ""), strings.StringCodec.decode(new byte[]{}, ""));
                AppLovinSdk.getInstance(AppState.getContext()).setUserIdentifier(uid);
            } else {
                // Reposts itself on the shared handler; nothing else cancels a pending post.
                AppState.getHandler().postDelayed(retryRunnable, 2000);
            }
        }
    };

    /** Static field for listener. */
    private static SolreRo.StringCallback listener = null;

    /**
     * Initialize with all parameters.
     *
     * @param application    Application context.
     * @param config Configuration map.
     */
    public static void initialize(Application application, Map<String, String> config) {
        // The map is not copied; later changes to it show up in `applyConfig`. A null map throws
        // here on the next line's `get`.
        AdSdkInitializer.config = config;
        initSdks(application,
                config.get(strings.StringCodec.decode(new byte[]{}, "")),
                config.get(strings.StringCodec.decode(new byte[]{}, "")),
                config.get(strings.StringCodec.decode(new byte[]{}, "")),
                null,
                null);
    }

    /**
     * Initialize with full control over all parameters.
     *
     * @param application    Application context.
     * @param useAbTest      Whether to use the alternate keys when any of them is set.
     * @param config Configuration map.
     */
    public static void init(Application application, Map<String, String> config, boolean useAbTest) {
        AdSdkInitializer.config = config;
        String rewardedAdUnitId = config.get(strings.StringCodec.decode(new byte[]{}, ""));
        String interstitialAdUnitId = config.get(strings.StringCodec.decode(new byte[]{}, ""));
        String bannerAdUnitId = config.get(strings.StringCodec.decode(new byte[]{}, ""));
        // Only when the flag is set and at least one alternate key has a real value are all three
        // ids replaced; alternate keys that are unset then yield null.
        if (useAbTest && hasConfigValue(config)) {
            rewardedAdUnitId = config.get(strings.StringCodec.decode(new byte[]{}, ""));
            interstitialAdUnitId = config.get(strings.StringCodec.decode(new byte[]{}, ""));
            bannerAdUnitId = config.get(strings.StringCodec.decode(new byte[]{}, ""));
        }
        initSdks(application, rewardedAdUnitId, interstitialAdUnitId, bannerAdUnitId, null, null);
    }

    /**
     * Apply configuration.
     *
     * @param useAbTest Whether to use the alternate keys when any of them is set.
     */
    public static void applyConfig(boolean useAbTest) {
        // Logged before the null check, so the flag is recorded even when no config is stored.
        Log.v(TAG, strings.StringCodec.decode(new byte[]{}, "") + useAbTest);
        if (config == null) {
            return;
        }
        String rewardedAdUnitId = config.get(strings.StringCodec.decode(new byte[]{}, ""));
        String interstitialAdUnitId = config.get(strings.StringCodec.decode(new byte[]{}, ""));
        String bannerAdUnitId = config.get(strings.StringCodec.decode(new byte[]{}, ""));
        if (useAbTest) {
            // With the flag set but no alternate values, it returns before touching the managers,
            // so they keep their current ids.
            if (!hasConfigValue(config)) {
                return;
            }
            rewardedAdUnitId = config.get(strings.StringCodec.decode(new byte[]{}, ""));
            interstitialAdUnitId = config.get(strings.StringCodec.decode(new byte[]{}, ""));
            bannerAdUnitId = config.get(strings.StringCodec.decode(new byte[]{}, ""));
        }
        // Unlike `initSdks`, these calls change ids that are already set, and the interstitial
        // manager also loads with its new id.
        SolreRo.RewardedVideoManager.getInstance().changeAdUnitId(rewardedAdUnitId);
        ads.InterstitialManager.getInstance().setAdUnitIdAndLoad(interstitialAdUnitId);
        SolreRo.BannerAdManager.getInstance().changeAdUnitId(bannerAdUnitId);
    }

    // True if any alternate key is set and differs from its default value.
    private static boolean hasConfigValue(Map<String, String> config) {
        String rewardedAdUnitId = config.get(strings.StringCodec.decode(new byte[]{}, ""));
        String interstitialAdUnitId = config.get(strings.StringCodec.decode(new byte[]{}, ""));
        String bannerAdUnitId = config.get(strings.StringCodec.decode(new byte[]{}, ""));
        // An alternate counts only if it is non-empty and differs from a fixed comparison string.
        // If the rewarded alternate equals that string, the interstitial and banner alternates are
        // checked next.
        if (!TextUtils.isEmpty(rewardedAdUnitId) && !TextUtils.equals(rewardedAdUnitId, strings.StringCodec.decode(new byte[]{}, ""))) {
            return true;

        }
        if (!TextUtils.isEmpty(interstitialAdUnitId) && !TextUtils.equals(interstitialAdUnitId, strings.StringCodec.decode(new byte[]{}, ""))) {
            return true;

        }
        return !TextUtils.isEmpty(bannerAdUnitId) && !TextUtils.equals(bannerAdUnitId, strings.StringCodec.decode(new byte[]{}, ""));
    }

    /**
     * Reads SDK settings from a map.
     *
     * @param application Application context.
     * @param config      Configuration map.
     */
    public static void setupFromMap(Application application, Map<String, String> config, boolean debug) {
        String rewardedAdUnitId = config.get(strings.StringCodec.decode(new byte[]{}, ""));
        String interstitialAdUnitId = config.get(strings.StringCodec.decode(new byte[]{}, ""));
        String bannerAdUnitId = config.get(strings.StringCodec.decode(new byte[]{}, ""));
        String region = config.get(strings.StringCodec.decode(new byte[]{}, ""));
        String placement = config.get(strings.StringCodec.decode(new byte[]{}, ""));
        String extra = config.get(strings.StringCodec.decode(new byte[]{}, ""));
    }

    /**
     * Initialize SDKs with keys.
     *
     * @param application    Application context.
     * @param rewardedAdUnitId        The rewarded ad unit.
     * @param interstitialAdUnitId    The interstitial ad unit.
     * @param bannerAdUnitId The banner ad unit.
     * @param placement      Optional placement.
     * @param region         Optional region.
     */
    public static void initSdks(Application application, String rewardedAdUnitId, String interstitialAdUnitId, String bannerAdUnitId, String placement, String region) {
        // Read before any other setup, so it depends only on the Application passed in.
        boolean debug = brataNor.PrefsUtil.isDebuggable(application);
        // Stores the Application before the event logger and managers run; the later
        // `AppState.getContext` call in `logSdkVersions` reads from this shared state.
        AppState.setApplication(application);
        IxdaRia.EventLogger.init(application);
        SolreRo.RewardedVideoManager.getInstance().setAdUnitId(rewardedAdUnitId);
        ads.InterstitialManager.getInstance().setAdUnitId(interstitialAdUnitId);
        SolreRo.BannerAdManager.getInstance().setAdUnitId(bannerAdUnitId);
        Log.v(TAG, strings.StringCodec.decode(new byte[]{}, ""));

        if (debug) {
            Log.v(TAG, strings.StringCodec.decode(new byte[]{}, "") + rewardedAdUnitId + strings.StringCodec.decode(new byte[]{}, "") + interstitialAdUnitId + strings.StringCodec.decode(new byte[]{}, "") + bannerAdUnitId + strings.StringCodec.decode(new byte[]{}, "") + placement + strings.StringCodec.decode(new byte[]{}, "") + region);
            AppLovinSdk.getInstance(application).getSettings().setVerboseLogging(true);
        } else {
            // Outside debug mode only a prefix is logged. With a 10-character id, `substring(0,
            // 5)` logs the first 5 characters. A 6-character id logs nothing because the test
            // needs more than 6.
            if (!TextUtils.isEmpty(rewardedAdUnitId) && rewardedAdUnitId.length() > 6) {
                Log.v(TAG, strings.StringCodec.decode(new byte[]{}, "") + rewardedAdUnitId.substring(0, 5));
            }
        }
        // Runs last, after the event logger was set up above, because each version is sent through
        // it.
        logSdkVersions();
    }

    public static void initAppLovin(Activity activity) {
        // Records the Activity in shared state before AppLovin is touched, even if the steps below
        // throw.
        AppState.setCurrentActivity(activity);
        try {
            AppLovinSdk.getInstance(activity).setMediationProvider(strings.StringCodec.decode(new byte[]{}, ""));
            // The listener only logs; the user id below is set right away and does not wait for
            // the callback.
            AppLovinSdk.initializeSdk(activity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
                    Log.v(strings.StringCodec.decode(new byte[]{}, ""), strings.StringCodec.decode(new byte[]{}, ""));

                }
            });
            String uid = IxdaRia.UidStorage.getUid();
            // When no id is stored yet, the retry runnable polls for it 2000 ms later.
            if (!TextUtils.isEmpty(uid)) {
                Log.v(TAG, strings.StringCodec.decode(new byte[]{}, ""));
                AppLovinSdk.getInstance(activity).setUserIdentifier(uid);
            }
            else {
                AppState.getHandler().postDelayed(retryRunnable, 2000);
            }
        }
        catch (Exception e){}
    }
    /**
     * Sends one event for each of 14 SDK name and version pairs. All sit in one try block, so the
     * first exception stops the remaining pairs and only prints a stack trace.
     */
    private static void logSdkVersions() {
        try {
            logVersion(strings.StringCodec.decode(new byte[]{}, ""), strings.StringCodec.decode(new byte[]{}, ""));
            logVersion(strings.StringCodec.decode(new byte[]{}, ""), AppLovinSdk.VERSION);
            logVersion(strings.StringCodec.decode(new byte[]{}, ""), BuildConfigApi.getVersionName(AppState.getContext()));
            logVersion(strings.StringCodec.decode(new byte[]{}, ""), AppLovinSdk.VERSION);
            logVersion(strings.StringCodec.decode(new byte[]{}, ""), strings.StringCodec.decode(new byte[]{}, ""));
            logVersion(strings.StringCodec.decode(new byte[]{}, ""), IronSourceUtils.getSDKVersion());
            logVersion(strings.StringCodec.decode(new byte[]{}, ""), UnityAds.getVersion());
            logVersion(strings.StringCodec.decode(new byte[]{}, ""), strings.StringCodec.decode(new byte[]{}, ""));
            logVersion(strings.StringCodec.decode(new byte[]{}, ""), AdColony.getSDKVersion());
            logVersion(strings.StringCodec.decode(new byte[]{}, ""), InneractiveAdManager.getVersion());
            logVersion(strings.StringCodec.decode(new byte[]{}, ""), Tapjoy.getVersion());
            logVersion(strings.StringCodec.decode(new byte[]{}, ""), Chartboost.getSDKVersion());
            logVersion(strings.StringCodec.decode(new byte[]{}, ""), InMobiSdk.getVersion());
            logVersion(strings.StringCodec.decode(new byte[]{}, ""), TTAdSdk.getAdManager().getSDKVersion());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a two-entry map of name and version and sends it as one event. The double-brace
     * initializer creates an anonymous HashMap subclass.
     */
    private static void logVersion(String mediation, String version) {
        HashMap<String, Object> params = new HashMap<String, Object>() {{
            put(strings.StringCodec.decode(new byte[]{}, ""), mediation);
            put(strings.StringCodec.decode(new byte[]{}, ""), version);
        }};
        IxdaRia.EventLogger.sendMap(strings.StringCodec.decode(new byte[]{}, ""), params);
    }

    /**
     * Forwards the Activity lifecycle to MaticooAds; call it from the host Activity's `onResume`.
     */
    public static void onResume(Activity activity) {
        MaticooAds.onResume(activity);
    }

    /**
     * Forwards to MaticooAds; call it from the host Activity's `onPause`.
     */
    public static void onPause(Activity activity) {
        MaticooAds.onPause(activity);
    }

    public static void showMediationDebugger(Activity activity) {
        AppLovinSdk.getInstance(activity).showMediationDebugger();
    }

    public static String getProviderName() {
        return strings.StringCodec.decode(new byte[]{}, "");
    }

    public static void setExtra(String key, String value, Object jscb) {
        // Passes all three arguments unchanged to `ExtraParams.set`.
        params.ExtraParams.set(key, value, jscb);
    }

    /**
     * One listener at a time; setting a new one replaces the old, and null removes it.
     */
    public static void setListener(SolreRo.StringCallback l) {
        listener = l;
    }

    public static void notifyListener(String message) {
        // Reads the field once into a local, so the null check and the call use the same reference
        // even if `setListener` runs in between.
        SolreRo.StringCallback l = listener;
        if (l != null) {
            l.onResult(message);
        }
    }

}
