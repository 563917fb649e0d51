/*
 * Routes app lifecycle callbacks, billing, remote-config reads and purchase-event reports through
 * one eagerly created singleton, choosing between two sets of collaborators on every call by
 * reading isNewMode() at that moment rather than caching it. onActivityCreated binds billing to an
 * activity, and onActivityResumed and onActivityPaused then pass that activity to the same manager
 * for the current mode. The report methods share the private sendEvent helper, which builds a JSON
 * payload and posts it through EventLogger, the logger that initSdk initialises.
 */
package sdk;

import purchase.PurchaseManager;
import service.EventReporter;

import IxdaRia.EventLogger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import billing.Billing;

import codec.StringCodec;

import com.appsflyer.AdSdkInitializer;
import com.appsflyer.AdjustHelper;
import com.appsflyer.AppState;
import com.appsflyer.draveZa_2;

import clock.ServerClock;

import config.ConfigManager;

import core.RemoteConfigManager;
import core.UserSession;

import draveZa.EventBus;
import draveZa.EventType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import iap.BillingManager;

import legacyservice.LegacyEventReporter;

import lifecycle.AppLifecycle;

import lorvovia.DialogHelper;

import manager.SessionManager;

import org.json.JSONObject;

import servertime.ServerTimeManager;

import util.NetworkUtils;
import util.StartupManager;

/**
 * The SDK's single point of access: hands the lifecycle, billing, remote config and event calls
 * to the new or the legacy implementation, as the mode decides.
 */
public class AnalyticsFacade {
    /**
     * Built when the class is initialised, so the JVM's class-initialisation rules guarantee that
     * all callers of getInstance see this one object.
     */
    private static final AnalyticsFacade INSTANCE = new AnalyticsFacade();
    /**
     * Captured once at construction, which happens at class initialisation because INSTANCE is
     * created eagerly.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Incremented only by recordPing and never reset in this class.
     */
    private int pingCount = 0;

    public static AnalyticsFacade getInstance() {
        return INSTANCE;
    }

    private AnalyticsFacade() {

    }

    private boolean isFirstLaunch() {
        return AppState.isFirstLaunch();
    }

    /**
     * Builds the payload from the event name plus two optional fields, then posts it; any
     * exception, including a JSON error, is printed and swallowed, so the report methods never
     * throw to their callers.
     */
    private void sendEvent(String eventName, long elapsed, boolean firstLaunch) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringCodec.decode(new byte[]{}, ""), eventName);
            // The elapsed value is kept only when strictly between 0 and 120000 ms. For example,
            // 5000 is added, while -1 (as passed by reportSessionReset), 0 and 120000 are left
            // out.
            if (elapsed > 0 && elapsed < 120_000L) {
                data.put(StringCodec.decode(new byte[]{}, ""), elapsed);
            }
            // The flag is written only when true, so a later launch produces no such key rather
            // than a false value.
            if (firstLaunch) {
                data.put(StringCodec.decode(new byte[]{}, ""), true);
            }
            EventLogger.sendJsonEvent(StringCodec.decode(new byte[]{}, ""), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(Application app) {
        StartupManager.getInstance().init(app);
    }

    /**
     * Each branching method calls this on every invocation, so a flag that changes at runtime
     * switches routing from the next call on.
     */
    public boolean isNewMode() {
        return com.appsflyer.BuildFlags.newModeOn();
    }

    /**
     * The new mode starts billing through PurchaseManager, while the legacy mode binds the
     * activity to BillingManager; later resume, pause and purchase calls go to the same manager
     * chosen here.
     */
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        if (isNewMode()) {
            PurchaseManager.getInstance().initBilling(activity);
        } else {
            BillingManager.getInstance().bindActivity(activity);
        }
    }

    /**
     * Both paths publish APP_RESUMED before calling the SDK hooks. Only the legacy path also
     * publishes APP_STATE with FOREGROUND, and only the new path calls Billing.onResume.
     */
    public void onActivityResumed(@NonNull Activity activity) {
        if (isNewMode()) {
            EventBus.getInstance().publish(EventType.APP_RESUMED, null);
            draveZa_2.onResume(activity);
            AdjustHelper.onResume();
            Billing.onResume(activity);
            AdSdkInitializer.onResume(activity);
            PurchaseManager.getInstance().onResume(activity);
        } else {
            EventBus.getInstance().publish(EventType.APP_RESUMED, null);
            EventBus.getInstance().publish(EventType.APP_STATE, AppLifecycle.Phase.FOREGROUND);
            draveZa_2.onResume(activity);
            AdjustHelper.onResume();
            AdSdkInitializer.onResume(activity);
            BillingManager.getInstance().onResume(activity);
        }
    }

    /**
     * Mirrors onActivityResumed, but neither path publishes an APP_STATE event and Billing gets no
     * pause call.
     */
    public void onActivityPaused(@NonNull Activity activity) {
        if (isNewMode()) {
            EventBus.getInstance().publish(EventType.APP_PAUSED, null);
            draveZa_2.onPause(activity);
            AdjustHelper.onPause();
            AdSdkInitializer.onPause(activity);
            PurchaseManager.getInstance().onPause(activity);
        } else {
            EventBus.getInstance().publish(EventType.APP_PAUSED, null);
            draveZa_2.onPause(activity);
            AdjustHelper.onPause();
            AdSdkInitializer.onPause(activity);
            BillingManager.getInstance().onPause(activity);
        }
    }

    /**
     * Both modes dispose Billing the same way, whichever manager was bound in onActivityCreated.
     */
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (isNewMode()) {
            Billing.dispose();
        } else {
            Billing.dispose();
        }
    }

    /**
     * The legacy logger takes an extra decoded string argument, which the new mode's init does not
     * take.
     */
    public void initSdk(Application app) {
        if (isNewMode()) {
            EventLogger.init(app);
        } else {
            EventLogger.init(app, StringCodec.decode(new byte[]{}, ""));
        }
    }

    /**
     * Publishes the availability at the moment of the call, as a boolean from the app context held
     * by AppState, so subscribers get a snapshot rather than a stream.
     */
    public void onNetworkChanged() {
        if (isNewMode()) {
            EventBus.getInstance().publish(EventType.NETWORK_STATE, NetworkUtils.isNetworkAvailable(AppState.getContext()));
        } else {
            EventBus.getInstance().publish(EventType.NETWORK_STATE, NetworkUtils.isNetworkAvailable(AppState.getContext()));
        }
    }

    /**
     * Both modes use the same config.ConfigManager, so this and the config getters below behave
     * the same in either mode.
     */
    public void refreshConfig() {
        if (isNewMode()) {
            ConfigManager.getInstance().refresh();
        } else {
            ConfigManager.getInstance().refresh();
        }
    }

    public boolean isFeatureActive() {
        if (isNewMode()) {
            return ConfigManager.getInstance().isFeatureActive();
        } else {
            return ConfigManager.getInstance().isFeatureActive();
        }
    }

    public String getIpCountryCode() {
        if (isNewMode()) {
            return ConfigManager.getInstance().getIpCountryCode();
        } else {
            return ConfigManager.getInstance().getIpCountryCode();
        }
    }

    public float getInterstitialProbability() {
        if (isNewMode()) {
            return ConfigManager.getInstance().getInterstitialProbability();
        } else {
            return ConfigManager.getInstance().getInterstitialProbability();
        }
    }

    public float getInterstitialIntervalSeconds() {
        if (isNewMode()) {
            return ConfigManager.getInstance().getInterstitialIntervalSeconds();
        } else {
            return ConfigManager.getInstance().getInterstitialIntervalSeconds();
        }
    }

    /**
     * The new mode returns the session uid as it is, while the legacy mode turns SessionManager's
     * uid into text with String.valueOf.
     */
    public String getUserId() {
        if (isNewMode()) {
            return UserSession.getInstance().getUid();
        } else {
            return String.valueOf(SessionManager.getInstance().getUid());
        }
    }

    /**
     * The two modes read server time from different clocks, ServerTimeManager or ServerClock, so
     * values may differ if both have been synced separately.
     */
    public long getServerTime() {
        if (isNewMode()) {
            return ServerTimeManager.getInstance().getServerTime();
        } else {
            return ServerClock.getInstance().getServerTime();
        }
    }

    public void setPMaxConfig(List<Integer> pMaxTypes) {
        if (isNewMode()) {
            EventReporter.getInstance().setPMaxConfig(pMaxTypes);
        } else {
            LegacyEventReporter.getInstance().setPMaxConfig(pMaxTypes);
        }
    }

    /**
     * Both branches build the same map. The frequency entry is always put, and the ad id entry
     * only when TextUtils.isEmpty is false, meaning it is neither null nor "". The map then goes
     * through pMaxCommonCreate, which checks the mode again to choose the reporter.
     */
    public void pMaxCreate(int shipWay, String frequency, String adId) {
        if (isNewMode()) {
            Map<String, String> params = new HashMap<>();
            params.put(StringCodec.decode(new byte[]{}, ""), frequency);
            if (!android.text.TextUtils.isEmpty(adId)) {
                params.put(StringCodec.decode(new byte[]{}, ""), adId);
            }
            pMaxCommonCreate(shipWay, params);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put(StringCodec.decode(new byte[]{}, ""), frequency);
            if (!android.text.TextUtils.isEmpty(adId)) {
                params.put(StringCodec.decode(new byte[]{}, ""), adId);
            }
            pMaxCommonCreate(shipWay, params);
        }
    }

    public void pMaxCommonCreate(int shipWay, Map<String, String> params) {
        if (isNewMode()) {
            EventReporter.getInstance().pMaxCommonCreate(shipWay, params);
        } else {
            LegacyEventReporter.getInstance().pMaxCommonCreate(shipWay, params);
        }
    }

    /**
     * This and the purchase-record methods below only forward their arguments to EventReporter or
     * LegacyEventReporter, as chosen by the mode.
     */
    public void stuffCreate(int shipWay, String placementId) {
        if (isNewMode()) {
            EventReporter.getInstance().stuffCreate(shipWay, placementId);
        } else {
            LegacyEventReporter.getInstance().stuffCreate(shipWay, placementId);
        }
    }

    public void restorePurchases() {
        if (isNewMode()) {
            EventReporter.getInstance().restorePurchases();
        } else {
            LegacyEventReporter.getInstance().restorePurchases();
        }
    }

    public void orderHistory(String dbId) {
        if (isNewMode()) {
            EventReporter.getInstance().orderHistory(dbId);
        } else {
            LegacyEventReporter.getInstance().orderHistory(dbId);
        }
    }

    public void updateOrderState(String orderId) {
        if (isNewMode()) {
            EventReporter.getInstance().updateOrderState(orderId);
        } else {
            LegacyEventReporter.getInstance().updateOrderState(orderId);
        }
    }

    /**
     * Reads the first-launch flag once so both events carry the same value. Passing -1 makes
     * sendEvent leave out the elapsed field in both.
     */
    public void reportSessionReset() {
        boolean firstLaunch = isFirstLaunch();
        sendEvent(StringCodec.decode(new byte[]{}, ""), -1L, firstLaunch);
        sendEvent(StringCodec.decode(new byte[]{}, ""), -1L, firstLaunch);
    }

    /**
     * The time since start comes from AppState and is dropped from the payload when it is 120000
     * ms or more, so late starts carry no elapsed value.
     */
    public void reportStart() {
        long elapsed = AppState.getTimeSinceStart();
        sendEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isFirstLaunch());
    }

    public void reportPing() {
        long elapsed = AppState.getTimeSinceStart();
        sendEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isFirstLaunch());
    }

    public void reportStop() {
        long elapsed = AppState.getTimeSinceStart();
        sendEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isFirstLaunch());
    }

    /**
     * The counter rises before sending, so it still counts the ping when sendEvent fails and
     * swallows the error.
     */
    public void recordPing() {
        pingCount += 1;
        long elapsed = AppState.getTimeSinceStart();
        sendEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isFirstLaunch());
    }

    public void reportImpression() {
        long elapsed = AppState.getTimeSinceStart();
        sendEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isFirstLaunch());
    }

    /**
     * Forwards the arguments to DialogHelper in either mode.
     */
    public void showNotice(String text, boolean forceRestart, String marketPackage, String url) {
        DialogHelper.getInstance().showDialog(text, forceRestart, marketPackage, url);
    }

    /**
     * The legacy path calls initState on manager.ConfigManager, which is a different class from
     * the imported config.ConfigManager used by the getters.
     */
    public void refreshCache() {
        if (isNewMode()) {
            RemoteConfigManager.getInstance().checkRemoteConfig();
        } else {
            manager.ConfigManager.getInstance().initState();
        }
    }

    public boolean getEnableFunc(String name) {
        if (isNewMode()) {
            return ConfigManager.getInstance().getEnableFunc(name);
        } else {
            return ConfigManager.getInstance().getEnableFunc(name);
        }
    }

    /**
     * The default is passed through to the config manager, and both modes read from the same
     * instance.
     */
    public boolean getBooleanValue(String key, boolean def) {
        if (isNewMode()) {
            return ConfigManager.getInstance().getBooleanValue(key, def);
        } else {
            return ConfigManager.getInstance().getBooleanValue(key, def);
        }
    }

    public float getNumberValue(String key, float def) {
        if (isNewMode()) {
            return ConfigManager.getInstance().getNumberValue(key, def);
        } else {
            return ConfigManager.getInstance().getNumberValue(key, def);
        }
    }

    public String getStringValue(String key, String def) {
        if (isNewMode()) {
            return ConfigManager.getInstance().getStringValue(key, def);
        } else {
            return ConfigManager.getInstance().getStringValue(key, def);
        }
    }

    public boolean isBillingInitSuccess() {
        if (isNewMode()) {
            return PurchaseManager.getInstance().isBillingInitSuccess();
        } else {
            return BillingManager.getInstance().isBillingInitSuccess();
        }
    }

    /**
     * The new mode launches the flow through the static Billing class, while consuming and the
     * init check go through PurchaseManager, so these calls target two different objects.
     */
    public void launchBillingFlow(String sku) {
        if (isNewMode()) {
            Billing.launchBillingFlow(sku);
        } else {
            BillingManager.getInstance().launchBillingFlow(sku);
        }
    }

    public void consumeBillingIapPurchase(String sku) {
        if (isNewMode()) {
            PurchaseManager.getInstance().consumeBillingIapPurchase(sku);
        } else {
            BillingManager.getInstance().consumeBillingIapPurchase(sku);
        }
    }

    /**
     * The legacy mode returns manager.ConfigManager's custom id instead of a value from
     * RemoteConfigManager.
     */
    public String getAppsFlyerId() {
        if (isNewMode()) {
            return RemoteConfigManager.getInstance().getAppsFlyerId();
        } else {
            return manager.ConfigManager.getInstance().getCustomId();
        }
    }

    /**
     * The empty body makes calling this have no effect in either mode.
     */
    public void noOp() {}

    public void anotherNoOp() {}
}
