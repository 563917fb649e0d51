package sdk;

import service.BillingManager;
import service.EventReporter;
import service.SessionTimer;

import analytics.AnalyticsTracker;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cache.CacheManager;

import codec.StringCodec;

import com.appsflyer.IfK1nbP_mushroomb_2;
import com.appsflyer.PLhbExn_mushroomb_2;
import com.appsflyer.draveZa_2;

import config.ConfigManager;
import config.IdentityProvider;
import config.RemoteConfigStore;

import events.LifecycleEventBus;
import events.LifecycleEvents;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import legacycache.LegacyCacheManager;

import legacyconfig.LegacyConfigManager;
import legacyconfig.LegacyIdentityProvider;
import legacyconfig.LegacyRemoteConfigStore;

import legacyevents.LegacyLifecycleEventBus;
import legacyevents.LegacyLifecycleEvents;

import legacyservice.LegacyBillingManager;
import legacyservice.LegacyEventReporter;
import legacyservice.LegacySessionTimer;

import org.json.JSONObject;

import purchase.PurchaseHelper;

import startup.StartupManager;

import util.PrefsUtil;

/**
 * Единая точка доступа к SDK: перенаправляет вызовы жизненного цикла, биллинга,
 * удалённой конфигурации и событий в новую или старую реализацию в зависимости от режима.
 */
public class AnalyticsFacade {
    private static final AnalyticsFacade INSTANCE = new AnalyticsFacade();
    private long startTime = System.currentTimeMillis();
    private int pingCount = 0;

    public static AnalyticsFacade getInstance() {
        return INSTANCE;
    }

    private AnalyticsFacade() {

    }

    private boolean isEnabled() {
        return PLhbExn_mushroomb_2.icwgJaU_mushroomb();
    }

    private void sendEvent(String eventName, long elapsed, boolean extraFlag) {
        try {
            JSONObject data = new JSONObject();
            data.put(StringCodec.decode(new byte[]{}, ""), eventName);
            if (elapsed > 0 && elapsed < 120_000L) {
                data.put(StringCodec.decode(new byte[]{}, ""), elapsed);
            }
            if (extraFlag) {
                data.put(StringCodec.decode(new byte[]{}, ""), true);
            }
            AnalyticsTracker.track(StringCodec.decode(new byte[]{}, ""), data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(Application app) {
        StartupManager.getInstance().init(app);
    }

    public boolean isNewMode() {
        return com.appsflyer.TjS2843_mushroomb_2.xmQA09h_mushroomb();
    }

    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        if (isNewMode()) {
            BillingManager.getInstance().attach(activity);
        } else {
            LegacyBillingManager.getInstance().attach(activity);
        }
    }

    public void onActivityResumed(@NonNull Activity activity) {
        if (isNewMode()) {
            LifecycleEventBus.getInstance().post(LifecycleEvents.ACTIVITY_RESUMED, null);
            draveZa_2.onResume(activity);
            com.appsflyer.LIg74Ea_mushroomb_2.onResume();
            PurchaseHelper.onResume(activity);
            IfK1nbP_mushroomb_2.onResume(activity);
            BillingManager.getInstance().onResume(activity);
        } else {
            LegacyLifecycleEventBus.getInstance().post(LegacyLifecycleEvents.ACTIVITY_RESUMED, null);
            draveZa_2.onResume(activity);
            com.appsflyer.LIg74Ea_mushroomb_2.onResume();
            IfK1nbP_mushroomb_2.onResume(activity);
            LegacyBillingManager.getInstance().onResume(activity);
        }
    }

    public void onActivityPaused(@NonNull Activity activity) {
        if (isNewMode()) {
            LifecycleEventBus.getInstance().post(LifecycleEvents.ACTIVITY_PAUSED, null);
            draveZa_2.onPause(activity);
            com.appsflyer.LIg74Ea_mushroomb_2.onPause();
            IfK1nbP_mushroomb_2.onPause(activity);
            BillingManager.getInstance().onPause(activity);
        } else {
            LegacyLifecycleEventBus.getInstance().post(LegacyLifecycleEvents.ACTIVITY_PAUSED, null);
            draveZa_2.onPause(activity);
            com.appsflyer.LIg74Ea_mushroomb_2.onPause();
            IfK1nbP_mushroomb_2.onPause(activity);
            LegacyBillingManager.getInstance().onPause(activity);
        }
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
        if (isNewMode()) {
            PurchaseHelper.onDestroy(activity);
        } else {
            PurchaseHelper.onDestroy(activity);
        }
    }

    public void initSdk(Application app) {
        if (isNewMode()) {
            AnalyticsTracker.init(app);
        } else {
            AnalyticsTracker.init(app, StringCodec.decode(new byte[]{}, ""));
        }
    }

    public void onNetworkChanged() {
        if (isNewMode()) {
            LifecycleEventBus.getInstance().post(LifecycleEvents.NETWORK_CHANGED, PrefsUtil.isNetworkAvailable(PLhbExn_mushroomb_2.getContext()));
        } else {
            LegacyLifecycleEventBus.getInstance().post(LegacyLifecycleEvents.NETWORK_CHANGED, PrefsUtil.isNetworkAvailable(PLhbExn_mushroomb_2.getContext()));
        }
    }

    public void refreshConfig() {
        if (isNewMode()) {
            ConfigManager.getInstance().refresh();
        } else {
            LegacyConfigManager.getInstance().refresh();
        }
    }

    public boolean isFeatureActive() {
        if (isNewMode()) {
            return ConfigManager.getInstance().isFeatureActive();
        } else {
            return LegacyConfigManager.getInstance().isFeatureActive();
        }
    }

    public String getConfigKey() {
        if (isNewMode()) {
            return ConfigManager.getInstance().getConfigKey();
        } else {
            return LegacyConfigManager.getInstance().getConfigKey();
        }
    }

    public float getScaleFactor() {
        if (isNewMode()) {
            return ConfigManager.getInstance().getScaleFactor();
        } else {
            return LegacyConfigManager.getInstance().getScaleFactor();
        }
    }

    public float getThreshold() {
        if (isNewMode()) {
            return RemoteConfigStore.getInstance().getThreshold();
        } else {
            return LegacyRemoteConfigStore.getInstance().getThreshold();
        }
    }

    public String getUserId() {
        if (isNewMode()) {
            return IdentityProvider.getInstance().getUserId();
        } else {
            return LegacyIdentityProvider.getInstance().getUserId();
        }
    }

    public long getElapsedTime() {
        if (isNewMode()) {
            return SessionTimer.getInstance().getElapsedTime();
        } else {
            return LegacySessionTimer.getInstance().getServerTime();
        }
    }

    public void sendEvents(List<Integer> eventCodes) {
        if (isNewMode()) {
            EventReporter.getInstance().sendEvents(eventCodes);
        } else {
            LegacyEventReporter.getInstance().sendEvents(eventCodes);
        }
    }

    public void pMaxCreate(int type, String name, String options) {
        if (isNewMode()) {
            Map<String, String> params = new HashMap<>();
            params.put(StringCodec.decode(new byte[]{}, ""), name);
            if (!android.text.TextUtils.isEmpty(options)) {
                params.put(StringCodec.decode(new byte[]{}, ""), options);
            }
            sendEventWithParams(type, params);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put(StringCodec.decode(new byte[]{}, ""), name);
            if (!android.text.TextUtils.isEmpty(options)) {
                params.put(StringCodec.decode(new byte[]{}, ""), options);
            }
            sendEventWithParams(type, params);
        }
    }

    public void sendEventWithParams(int customCode, Map<String, String> payload) {
        if (isNewMode()) {
            EventReporter.getInstance().sendEventWithParams(customCode, payload);
        } else {
            LegacyEventReporter.getInstance().sendEventWithParams(customCode, payload);
        }
    }

    public void sendEventWithValue(int customCode, String payload) {
        if (isNewMode()) {
            EventReporter.getInstance().sendEventWithValue(customCode, payload);
        } else {
            LegacyEventReporter.getInstance().sendEventWithValue(customCode, payload);
        }
    }

    public void flushEvents() {
        if (isNewMode()) {
            EventReporter.getInstance().flushEvents();
        } else {
            LegacyEventReporter.getInstance().flushEvents();
        }
    }

    public void setUserId(String uid) {
        if (isNewMode()) {
            EventReporter.getInstance().setUserId(uid);
        } else {
            LegacyEventReporter.getInstance().setUserId(uid);
        }
    }

    public void setChannel(String channel) {
        if (isNewMode()) {
            EventReporter.getInstance().setChannel(channel);
        } else {
            LegacyEventReporter.getInstance().setChannel(channel);
        }
    }

    public void reportSessionReset() {
        boolean enabled = isEnabled();
        sendEvent(StringCodec.decode(new byte[]{}, ""), -1L, enabled);
        sendEvent(StringCodec.decode(new byte[]{}, ""), -1L, enabled);
    }

    public void reportStart() {
        long elapsed = PLhbExn_mushroomb_2.velvaVik();
        sendEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isEnabled());
    }

    public void reportPing() {
        long elapsed = PLhbExn_mushroomb_2.velvaVik();
        sendEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isEnabled());
    }

    public void reportStop() {
        long elapsed = PLhbExn_mushroomb_2.velvaVik();
        sendEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isEnabled());
    }

    public void recordPing() {
        pingCount += 1;
        long elapsed = PLhbExn_mushroomb_2.velvaVik();
        sendEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isEnabled());
    }

    public void reportImpression() {
        long elapsed = PLhbExn_mushroomb_2.velvaVik();
        sendEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isEnabled());
    }

    public void showNotice(String caption, boolean toastFlag, String source, String token) {
        NoticeManager.getInstance().show(caption, toastFlag, source, token);
    }

    public void refreshCache() {
        if (isNewMode()) {
            CacheManager.getInstance().refresh();
        } else {
            LegacyCacheManager.getInstance().refresh();
        }
    }

    public boolean getEnableFunc(String name) {
        if (isNewMode()) {
            return RemoteConfigStore.getInstance().getEnableFunc(name);
        } else {
            return LegacyRemoteConfigStore.getInstance().getEnableFunc(name);
        }
    }

    public boolean getBooleanValue(String key, boolean def) {
        if (isNewMode()) {
            return RemoteConfigStore.getInstance().getBooleanValue(key, def);
        } else {
            return LegacyRemoteConfigStore.getInstance().getBooleanValue(key, def);
        }
    }

    public float getNumberValue(String key, float def) {
        if (isNewMode()) {
            return RemoteConfigStore.getInstance().getNumberValue(key, def);
        } else {
            return LegacyRemoteConfigStore.getInstance().getNumberValue(key, def);
        }
    }

    public String getStringValue(String key, String def) {
        if (isNewMode()) {
            return RemoteConfigStore.getInstance().getStringValue(key, def);
        } else {
            return LegacyRemoteConfigStore.getInstance().getStringValue(key, def);
        }
    }

    public boolean isBillingInitSuccess() {
        if (isNewMode()) {
            return BillingManager.getInstance().isBillingInitSuccess();
        } else {
            return LegacyBillingManager.getInstance().isBillingInitSuccess();
        }
    }

    public void launchBillingFlow(String sku) {
        if (isNewMode()) {
            PurchaseHelper.launchBillingFlow(sku);
        } else {
            LegacyBillingManager.getInstance().launchBillingFlow(sku);
        }
    }

    public void consumeBillingIapPurchase(String sku) {
        if (isNewMode()) {
            BillingManager.getInstance().consumeBillingIapPurchase(sku);
        } else {
            LegacyBillingManager.getInstance().consumeBillingIapPurchase(sku);
        }
    }

    public String getAppsFlyerId() {
        if (isNewMode()) {
            return IdentityProvider.getInstance().getAppsFlyerId();
        } else {
            return LegacyIdentityProvider.getInstance().getAppsFlyerId();
        }
    }

    public void noOp() {}

    public void anotherNoOp() {}
}
