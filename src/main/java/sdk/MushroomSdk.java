/*
 * Exposes static entry points through which a game script layer reaches ads, analytics events,
 * billing, locale queries, vibration and remote config. Almost every method writes a verbose log
 * line under TAG and then either answers at once or posts the work to the handler from AppState,
 * so side effects happen later on that handler's thread. The "Async" variants compute their answer
 * on the calling thread and hand it back through ExportJavaFunction.CallBackToJS with the
 * script-side callback object. Initialization must go through one of the init overloads: they
 * record configuration in the SdkContext singleton, and the delayed startup they schedule is what
 * brings up the rest of the SDK.
 */
package sdk;

import ads.AdManager;
import IxdaRia.EventLogger;
import config.AppConfig;
import strings.StringDecoder;
import ElvoVan.AdsManager;
import common.PrefsUtil;
import util.AppLog;
import util.NetworkUtils;
import util.StartupManager;
import util.VibrationUtil;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AdSdkInitializer;
import com.appsflyer.AppState;
import com.appsflyer.draveZa_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONObject;

public class MushroomSdk {
    /**
     * Tag shared by every log call in this class; it is decoded once when the class loads.
     */
    private static String TAG = StringDecoder.decode(new byte[]{},"");

    /**
     * Marks init as called and stores the key in SdkContext right away. Startup, SDK
     * initialization and the impression report then run in that order on the handler after a 10 ms
     * delay, so a caller that returns from init cannot assume any of them has happened yet.
     */
    public static void init(String appKey) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        SdkContext.getInstance().initCalled = true;
        SdkContext.getInstance().appKey = appKey;
        AppState.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                StartupManager.getInstance().start();
                SdkInitializer.getInstance().initialize();
                // Wrapped in a StartupManager step named "impression", so the report runs inside
                // the startup sequence begun just above it.
                StartupManager.step("impression", () -> AnalyticsFacade.getInstance().reportImpression());
            }
        }, 10);
    }

    /**
     * Configures country and channel with empty extras before delegating, so the SdkContext values
     * are already in place when the delayed startup in init(String) runs.
     */
    public static void init(String appKey, int country, String channel) {
        SdkContext.getInstance().configure(country, channel, "");
        init(appKey);
    }

    /**
     * Same as the three-argument overload but forwards a caller-supplied extras string to
     * configure instead of an empty one.
     */
    public static void initWithExtras(String appKey, int country, String channel, String extras) {
        SdkContext.getInstance().configure(country, channel, extras);
        init(appKey);
    }

    public static void onLoginSuccess(String dbId, String status) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        EventLogger.onLoginSuccess(dbId,status);
    }

    /**
     * Synchronous readiness query answered on the calling thread, with no callback and nothing
     * posted.
     */
    public static boolean hasRewardedVideoAd(String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        return AdManager.getInstance().hasRewardedVideo(placementId);
    }

    /**
     * Runs the readiness query on the handler and discards the boolean. Only whatever effect
     * hasRewardedVideo has inside AdManager matters here.
     */
    public static void preLoadRewardedAd(final String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().hasRewardedVideo(placementId);
            }
        });
    }

    /**
     * Despite the name, readiness is computed on the calling thread and the callback fires before
     * this method returns.
     */
    public static void hasRewardedVideoAdAsync(Object jscb, String key) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        boolean ready = AdManager.getInstance().hasRewardedVideo(key);
        ExportJavaFunction.CallBackToJS(jscb, StringDecoder.decode(new byte[]{},""),ready);
    }

    /**
     * Shows unconditionally on the handler and leaves any readiness handling to AdManager.
     */
    public static void showRewardedVideoAd(final String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showRewardedVideo(placementId);
            }
        });
    }

    public static void rewardedAdBtnExposure(final String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        AdManager.getInstance().rewardedAdBtnExposure(placementId);
    }

    /**
     * Records the request with AdManager before the readiness check, so it is counted whether or
     * not an ad is available. A true result means the show was queued on the handler, not that it
     * has finished; false means nothing was queued.
     */
    public static boolean showRewardedAdImmediate(final String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        AdManager.getInstance().onRewardedAdRequested(placementId);
        if (AdManager.getInstance().hasRewardedVideo(placementId)) {
            AppState.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    AdManager.getInstance().showRewardedVideoImmediate(placementId);
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * The script side learns readiness through the callback before the show is posted, so it can
     * react to false at once. The request is recorded first, as in showRewardedAdImmediate.
     */
    public static void showRewardedVideoAdIfReady(Object jscb, final String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        AdManager.getInstance().onRewardedAdRequested(placementId);
        boolean ready = AdManager.getInstance().hasRewardedVideo(placementId);
        ExportJavaFunction.CallBackToJS(jscb, StringDecoder.decode(new byte[]{},""),ready);
        if (ready) {
            AppState.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    AdManager.getInstance().showRewardedVideoImmediate(placementId);
                }
            });
        }
    }

    public static boolean hasInterstitialAd(String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        return AdManager.getInstance().hasInterstitialAd(placementId);
    }

    public static void hasInterstitialAdAsync(Object jscb, String key) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        boolean ready = AdManager.getInstance().hasInterstitialAd(key);
        ExportJavaFunction.CallBackToJS(jscb, StringDecoder.decode(new byte[]{},""),ready);
    }

    /**
     * Both gates run on the handler at show time rather than at call time. A failed probability
     * roll or a too-short interval returns silently, apart from a log line.
     */
    public static void showInterstitialAd(final String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Skip when the configured probability roll fails
                if (!PrefsUtil.isHitProbability(AnalyticsFacade.getInstance().getInterstitialProbability())) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{},""));
                    return;
                }

                // Skip when the minimum interval (in seconds) since the last show has not passed
                long sinceLastShow = new Date().getTime() - AdsManager.getInstance().getLastInterstitialTime();
                // Seconds are scaled to milliseconds in float. For example, an interval of 30
                // gives 30000 ms, so a last show 12000 ms ago is skipped and one 31000 ms ago goes
                // through to AdManager.
                if (sinceLastShow < AnalyticsFacade.getInstance().getInterstitialIntervalSeconds()*1000.0F) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{},""));
                    return;
                }

                AdManager.getInstance().showInterstitialAd(placementId);
            }
        });
    }

    /**
     * The position integer goes to AdManager unchanged; its meaning is defined there.
     */
    public static void showBannerAd(final int position) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().showBannerAd(position);
            }
        });
    }

    /**
     * Dismissal destroys the banner rather than hiding it, so a later showBannerAd passes through
     * AdManager's show path again.
     */
    public static void dismissBannerAd() {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdManager.getInstance().destroyBanner();
            }
        });
    }

    /**
     * Defaults filterSelf to false.
     */
    public static void logEvent(String eventName) {
        logEvent(eventName, false);
    }

    /**
     * Sends the event with a fixed count of 1 through EventLogger.
     */
    public static void logEvent(String eventName, boolean filterSelf) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+eventName+ StringDecoder.decode(new byte[]{},"")+filterSelf);
        // An event whose name equals this decoded constant is dropped without being sent.
        if (StringDecoder.decode(new byte[]{},"").equals(eventName)) return;
        EventLogger.sendEvent(eventName, 1, filterSelf);
    }

    public static void logEventStatus(String eventName, String status) {
        logEventStatus(eventName, status, false);
    }

    /**
     * Same drop rule as logEvent, but the status string is sent in place of a count.
     */
    public static void logEventStatus(String eventName, String status, boolean filterSelf) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+eventName+ StringDecoder.decode(new byte[]{},"")+status+ StringDecoder.decode(new byte[]{},"")+filterSelf);
        if (StringDecoder.decode(new byte[]{},"").equals(eventName)) return;
        EventLogger.sendEvent(eventName, status, filterSelf);
    }

    public static void logEventNormal(String type, String data) {
        logEventNormal(type, data, false);
    }

    /**
     * Null or empty data is logged as an error and sends nothing. Exceptions from sendJson are
     * printed and swallowed, so a bad payload never reaches the caller.
     */
    public static void logEventNormal(String type, String data, boolean filterSelf) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+type+ StringDecoder.decode(new byte[]{},"")+filterSelf);
        if (TextUtils.isEmpty(data)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{},""));
            return;
        }
        try {
            EventLogger.sendJson(type, data, filterSelf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logEventNormal(String type, Map<String, Object> data) {
        logEventNormal(type, data, false);
    }

    /**
     * Unlike the String overload, the map is passed on with no empty or null check and no
     * exception handling.
     */
    public static void logEventNormal(String type, Map<String, Object> data, boolean filterSelf) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+type+ StringDecoder.decode(new byte[]{},"")+filterSelf);
        EventLogger.sendMap(type, data, filterSelf);
    }

    /**
     * The only send path here that writes no log line of its own.
     */
    public static void logEventWithJson(String type, JSONObject data, boolean filterSelf) {
        EventLogger.sendJsonObject(type, data, filterSelf);
    }

    /**
     * Only writes the value to the log; no flag or state is changed in this class.
     */
    public static void setLogDebug(boolean val) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+val);
    }

    /**
     * Passes the message straight to draveZa_2.reportError on the calling thread.
     */
    public static void reportError(String msg) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        draveZa_2.reportError(msg);
    }

    /**
     * Unlike logEvent, this route goes through AppLog with the application context, posted to the
     * handler instead of sent directly.
     */
    public static void onEvent(String eventName) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppLog.logEvent(AppState.getContext(),eventName);
            }
        });
    }

    public static void onEvent(String eventName, String value) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppLog.log(AppState.getContext(),eventName,value);
            }
        });
    }

    /**
     * The JSON string is parsed on the calling thread. If parsing yields null, the event is
     * dropped entirely.
     */
    public static void onEventMap(String eventName, String dataStr) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        Map<String, String> data = PrefsUtil.parseJsonStrToMap(dataStr);
        if(data!=null) AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppLog.log(AppState.getContext(),eventName, data);
            }
        });
    }

    /**
     * A null map drops the event; no copy is made, so later changes to the map before the post
     * runs are seen by AppLog.
     */
    public static void onEventMap(String eventName, Map<String, String> map) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        if(map!=null) AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppLog.log(AppState.getContext(),eventName, map);
            }
        });
    }

    /**
     * Unlike onEventMap, a parse failure falls back to an empty map, so the event and its duration
     * are still logged.
     */
    public static void onEventValue(String eventId, String dataStr, int duration) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        Map<String, String> data = PrefsUtil.parseJsonStrToMap(dataStr);
        if(data==null) data = new HashMap<>();
        onEventValue(eventId, data, duration);
    }

    /**
     * The null check only matters for direct callers, because the String overload never passes
     * null.
     */
    public static void onEventValue(String eventName, Map<String, String> map, final int duration) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        if(map!=null) AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                AppLog.log(AppState.getContext(),eventName,map,duration);
            }
        });
    }

    /**
     * Game-supplied text is logged verbatim as the message under TAG, with no prefix.
     */
    public static void gameLog(String log) {
        Log.v(TAG, log);
    }

    /**
     * The result is read once from AnalyticsFacade and logged before it is returned.
     */
    public static boolean isBillingInitSuccess() {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        boolean retVal = AnalyticsFacade.getInstance().isBillingInitSuccess();
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+ retVal);
        return retVal;
    }

    public static void isBillingInitSuccessAsync(Object jscb) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        boolean retVal = AnalyticsFacade.getInstance().isBillingInitSuccess();
        ExportJavaFunction.CallBackToJS(jscb, StringDecoder.decode(new byte[]{},""),retVal);
    }

    /**
     * The raw data string is logged in full before being handed to AnalyticsFacade, which parses
     * and acts on it.
     */
    public static void launchBillingFlow(String data) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+ data);
        AnalyticsFacade.getInstance().launchBillingFlow(data);
    }

    public static void consumeBillingIapPurchase(String data) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+ data);
        AnalyticsFacade.getInstance().consumeBillingIapPurchase(data);
    }

    /**
     * Evaluated against the application context from AppState on the calling thread.
     */
    public static boolean isNetworkAvailable() {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        return NetworkUtils.isNetworkAvailable(AppState.getContext());
    }

    public static void isNetworkAvailableAsync(Object jscb) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        boolean retVal = NetworkUtils.isNetworkAvailable(AppState.getContext());
        ExportJavaFunction.CallBackToJS(jscb, StringDecoder.decode(new byte[]{},""),retVal);
    }

    /**
     * Starts from the resource configuration's locale string rather than Locale.getDefault().
     * After a decoded substring is replaced, the string is split on a decoded separator. If there
     * are more than two parts, only the first two are kept and rejoined, so a three-part locale
     * comes back as its first two parts. An empty locale string skips all of this and is returned
     * as is.
     */
    public static String countryLanguageCode() {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        String retVal = AppState.getContext().getResources().getConfiguration().locale.toString();
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+retVal);
        if (!TextUtils.isEmpty(retVal)) {
            retVal = retVal.replace(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
            String[] split = retVal.split(StringDecoder.decode(new byte[]{},""));
            if (split.length>2) retVal = split[0] + StringDecoder.decode(new byte[]{},"") + split[1];
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+retVal);
        return retVal;
    }

    /**
     * Reuses countryLanguageCode, so its logging and trimming also apply here.
     */
    public static void countryLanguageCodeAsync(Object jscb) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        String retVal = countryLanguageCode();
        ExportJavaFunction.CallBackToJS(jscb, StringDecoder.decode(new byte[]{},""),retVal);
    }

    /**
     * Takes the country from the JVM default locale, which can differ from the
     * resource-configuration locale used by countryLanguageCode.
     */
    public static String countryCode() {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        String retVal = Locale.getDefault().getCountry();
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+retVal);
        return retVal;
    }

    public static void countryCodeAsync(Object jscb) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        String retVal = countryCode();
        ExportJavaFunction.CallBackToJS(jscb, StringDecoder.decode(new byte[]{},""),retVal);
    }

    /**
     * The value comes from AnalyticsFacade as it is at the time of the call, not from device
     * settings.
     */
    public static String ipCountryCode() {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        String retVal = AnalyticsFacade.getInstance().getIpCountryCode();
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+retVal);
        return retVal;
    }

    public static void ipCountryCodeAsync(Object jscb) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        String retVal = AnalyticsFacade.getInstance().getIpCountryCode();
        ExportJavaFunction.CallBackToJS(jscb, StringDecoder.decode(new byte[]{},""),retVal);
    }

    /**
     * The same server time as serverTimeMillisLong, widened to double for callers that need a
     * floating-point number.
     */
    public static double serverTimeMillis() {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        return AnalyticsFacade.getInstance().getServerTime();
    }

    public static long serverTimeMillisLong() {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        return AnalyticsFacade.getInstance().getServerTime();
    }

    public static void serverTimeMillisAsync(Object jscb) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        long retVal = AnalyticsFacade.getInstance().getServerTime();
        ExportJavaFunction.CallBackToJS(jscb, StringDecoder.decode(new byte[]{},""),retVal);
    }

    /**
     * Any exception from the debugger, for example if no activity is available, is printed and
     * swallowed.
     */
    public static void showMediationDebugger() {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        try {
            AdSdkInitializer.showMediationDebugger(SdkContext.getInstance().getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the handler with no logging; duration and amplitude go to VibrationUtil unchanged.
     */
    public static void vibrateOneShot(final int milliseconds, final int amplitude) {
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                VibrationUtil.vibrate(AppState.getContext(), milliseconds, amplitude);
            }
        });
    }

    /**
     * The pattern string and repeat index are interpreted by VibrationUtil.vibratePattern.
     */
    public static void vibrateWaveform(final String pattern, final int repeat) {
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                VibrationUtil.vibratePattern(AppState.getContext(), pattern, repeat);
            }
        });
    }

    public static void vibrateCancel() {
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                VibrationUtil.cancel(AppState.getContext());
            }
        });
    }

    /**
     * The argument is a JSON object string, not an ad unit id. Its array under a decoded key is
     * read element by element, with each element cast to int. An element that is not an Integer
     * throws, and the loop stops there. For example, [1, 2, "x"] leaves the list as [1, 2]. The
     * partial, or empty, list is still passed to setPMaxConfig because that call sits outside the
     * try.
     */
    public static void pMaxGetConfig(String pMaxAdUnitId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        List<Integer> pMaxType = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(pMaxAdUnitId);
            JSONArray jsonArray = json.getJSONArray(StringDecoder.decode(new byte[]{83, 88, 12, 0, 59, 95, 84, 68},""));
            for(int i = 0; i < jsonArray.length(); i++){
                pMaxType.add((int)jsonArray.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AnalyticsFacade.getInstance().setPMaxConfig(pMaxType);
    }

    /**
     * The params string must parse to a non-empty map. If it parses to null or empty, the raw
     * params are logged as an error and nothing is created. Exceptions from parsing or creation
     * are printed and swallowed.
     */
    public static void pMaxCommonCreate(int shipWay, String params) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+shipWay);
        try {
            Map<String, String> map = PrefsUtil.parseJsonStrToMap(params);
            if (map != null && !map.isEmpty()) {
                AnalyticsFacade.getInstance().pMaxCommonCreate(shipWay, map);
            } else {
                Log.e(TAG, StringDecoder.decode(new byte[]{},"")+params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Arguments go to AnalyticsFacade unchanged; any exception there is printed rather than thrown
     * to the caller.
     */
    public static void pMaxCreate(int shipWay, String frequency, String adId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+shipWay);
        try {
            AnalyticsFacade.getInstance().pMaxCreate(shipWay, frequency, adId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same error handling as pMaxCreate: exceptions are printed and swallowed.
     */
    public static void stuffCreate(int shipWay, String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+shipWay);
        try {
            AnalyticsFacade.getInstance().stuffCreate(shipWay, placementId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates on the calling thread; results come back through AnalyticsFacade, not as a return
     * value.
     */
    public static void restorePurchases() {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        AnalyticsFacade.getInstance().restorePurchases();
    }

    public static void orderHistory(String dbId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        AnalyticsFacade.getInstance().orderHistory(dbId);
    }

    public static void updateOrderState(String orderId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        AnalyticsFacade.getInstance().updateOrderState(orderId);
    }

    /**
     * On the handler, a null or empty package name falls back to this app's own package. The store
     * parameters from AppConfig go along with it to PrefsUtil.openAppOrFallback.
     */
    public static void openAppInPlay(final String packageName) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        AppState.getHandler().post(new Runnable() {
            public void run() {
                String target = packageName;
                if(TextUtils.isEmpty(target)) target = AppState.getContext().getPackageName();
                PrefsUtil.openAppOrFallback(SdkContext.getInstance().getActivity(), target, AppConfig.getInstance().getStoreParams());
            }
        });
    }

    /**
     * The URL is logged in full and opened from the SdkContext activity on the handler.
     */
    public static void openWebPage(final String url) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+url);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                PrefsUtil.openUri(SdkContext.getInstance().getActivity(), url);
            }
        });
    }

    /**
     * Synchronous and unlogged, checked against the application context.
     */
    public static boolean checkAppInstalled(String packageName) {
        return PrefsUtil.checkAppInstalled(AppState.getContext(), packageName);
    }

    /**
     * These remote-config getters delegate synchronously with no logging. Each default is passed
     * through for AnalyticsFacade to use when it has no value.
     */
    public static boolean getEnableFunc(String type) {
        return AnalyticsFacade.getInstance().getEnableFunc(type);
    }

    public static boolean getBooleanValue(String type, boolean defaultValue) {
        return AnalyticsFacade.getInstance().getBooleanValue(type,defaultValue);
    }

    public static float getNumberValue(String type, float defaultValue) {
        return AnalyticsFacade.getInstance().getNumberValue(type,defaultValue);
    }

    public static String getStringValue(String type, String defaultValue) {
        return AnalyticsFacade.getInstance().getStringValue(type,defaultValue);
    }

    /**
     * ifResetConfig goes through to AdManager along with the geometry; the layout happens on the
     * handler.
     */
    public static void adFlyShowIconAd(final String placementId, final int width, final int height, final int left, final int top, final boolean ifResetConfig) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run()
            {
                AdManager.getInstance().adFlyShowIconAd(placementId, width, height, left, top, ifResetConfig);
            }
        });
    }

    public static void adFlyHideIconAd(final String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run()
            {
                AdManager.getInstance().adFlyHideIconAd(placementId);
            }
        });
    }

    public static void okSpinLoadIconAd(final String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run()
            {
                AdManager.getInstance().okSpinLoadIconAd(placementId);
            }
        });
    }

    /**
     * Synchronous readiness check whose result is logged before being returned.
     */
    public static boolean okSpinIsIconReady(String okSpinPlacementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+okSpinPlacementId);
        boolean retVal = AdManager.getInstance().okSpinIsIconReady(okSpinPlacementId);
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+retVal);
        return retVal;
    }

    public static void okSpinShowIconAd(final String placementId, final int width, final int height, final int left, final int top) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run()
            {
                AdManager.getInstance().okSpinShowIconAd(placementId, width, height, left, top);
            }
        });
    }

    public static void okSpinHideIconAd(final String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run()
            {
                AdManager.getInstance().okSpinHideIconAd(placementId);
            }
        });
    }

    /**
     * Synchronous, like okSpinIsIconReady, but the result is not logged.
     */
    public static boolean okSpinIsInteractiveReady(String okSpinPlacementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+okSpinPlacementId);
        return AdManager.getInstance().okSpinIsInteractiveReady(okSpinPlacementId);
    }

    public static void okSpinOpenInteractive(final String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run()
            {
                AdManager.getInstance().okSpinOpenInteractive(placementId);
            }
        });
    }

    public static void flatAdsShowIconAd(final String placementId, final int width, final int height, final int left, final int top) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run()
            {
                AdManager.getInstance().flatAdsShowIconAd(placementId, width, height, left, top);
            }
        });
    }

    public static void flatAdsHideIconAd(final String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run()
            {
                AdManager.getInstance().flatAdsHideIconAd(placementId);
            }
        });
    }

    /**
     * Forwards the code, info and script callback to AdSdkInitializer.setExtra, which decides when
     * the callback fires.
     */
    public static void fireCallback(String code, String info, Object jscb) {
        AdSdkInitializer.setExtra(code, info, jscb);
    }

    /**
     * Unlike the other icon shows, this routes through AdManager.showIconAd and passes the current
     * SdkContext activity explicitly.
     */
    public static void newbyearShowIconAd(final String placementId, final int width, final int height, final int left, final int top) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run()
            {
                AdManager.getInstance().showIconAd(SdkContext.getInstance().getActivity(), placementId, width, height, left, top);
            }
        });
    }

    /**
     * Hiding uses the network-specific AdManager method, not a counterpart of the generic
     * showIconAd.
     */
    public static void newbyearHideIconAd(final String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run()
            {
                AdManager.getInstance().newbyearHideIconAd(placementId);
            }
        });
    }

    /**
     * Opening and hiding the interactive unit are both posted to the handler, so they run in the
     * order they were called.
     */
    public static void newbyearOpenInteractive(final String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run()
            {
                AdManager.getInstance().newbyearOpenInteractive(placementId);
            }
        });
    }

    public static void newbyearHideInteractive(final String placementId) {
        Log.v(TAG, StringDecoder.decode(new byte[]{},"")+placementId);
        AppState.getHandler().post(new Runnable() {
            @Override
            public void run()
            {
                AdManager.getInstance().newbyearHideInteractive(placementId);
            }
        });
    }
}
