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
import com.appsflyer.PLhbExn_mushroomb_2;
import com.appsflyer.draveZa_2;

import clock.ServerClock;

import config.ConfigManager;

import core.RemoteConfigManager;
import core.UserSession;

import draveZa.EventBus;
import draveZa.ZalteTia_2;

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
        return PLhbExn_mushroomb_2.isFirstLaunch();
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
            EventLogger.sendJsonEvent(StringCodec.decode(new byte[]{}, ""), data);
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
            PurchaseManager.getInstance().initBilling(activity);
        } else {
            BillingManager.getInstance().bindActivity(activity);
        }
    }

    public void onActivityResumed(@NonNull Activity activity) {
        if (isNewMode()) {
            EventBus.getInstance().publish(ZalteTia_2.APP_RESUMED, null);
            draveZa_2.onResume(activity);
            AdjustHelper.onResume();
            Billing.onResume(activity);
            AdSdkInitializer.onResume(activity);
            PurchaseManager.getInstance().onResume(activity);
        } else {
            EventBus.getInstance().publish(ZalteTia_2.APP_RESUMED, null);
            EventBus.getInstance().publish(ZalteTia_2.APP_STATE, AppLifecycle.Phase.FOREGROUND);
            draveZa_2.onResume(activity);
            AdjustHelper.onResume();
            AdSdkInitializer.onResume(activity);
            BillingManager.getInstance().onResume(activity);
        }
    }

    public void onActivityPaused(@NonNull Activity activity) {
        if (isNewMode()) {
            EventBus.getInstance().publish(ZalteTia_2.APP_PAUSED, null);
            draveZa_2.onPause(activity);
            AdjustHelper.onPause();
            AdSdkInitializer.onPause(activity);
            PurchaseManager.getInstance().onPause(activity);
        } else {
            EventBus.getInstance().publish(ZalteTia_2.APP_PAUSED, null);
            draveZa_2.onPause(activity);
            AdjustHelper.onPause();
            AdSdkInitializer.onPause(activity);
            BillingManager.getInstance().onPause(activity);
        }
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
        if (isNewMode()) {
            Billing.dispose();
        } else {
            Billing.dispose();
        }
    }

    public void initSdk(Application app) {
        if (isNewMode()) {
            EventLogger.init(app);
        } else {
            EventLogger.init(app, StringCodec.decode(new byte[]{}, ""));
        }
    }

    public void onNetworkChanged() {
        if (isNewMode()) {
            EventBus.getInstance().publish(ZalteTia_2.NETWORK_STATE, NetworkUtils.isNetworkAvailable(PLhbExn_mushroomb_2.getContext()));
        } else {
            EventBus.getInstance().publish(ZalteTia_2.NETWORK_STATE, NetworkUtils.isNetworkAvailable(PLhbExn_mushroomb_2.getContext()));
        }
    }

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

    public String getConfigKey() {
        if (isNewMode()) {
            return ConfigManager.getInstance().getConfigKey();
        } else {
            return ConfigManager.getInstance().getConfigKey();
        }
    }

    public float getScaleFactor() {
        if (isNewMode()) {
            return ConfigManager.getInstance().getScale();
        } else {
            return ConfigManager.getInstance().getScale();
        }
    }

    public float getThreshold() {
        if (isNewMode()) {
            return ConfigManager.getInstance().getFloatValue();
        } else {
            return ConfigManager.getInstance().getFloatValue();
        }
    }

    public String getUserId() {
        if (isNewMode()) {
            return UserSession.getInstance().getUid();
        } else {
            return String.valueOf(SessionManager.getInstance().getUid());
        }
    }

    public long getElapsedTime() {
        if (isNewMode()) {
            return ServerTimeManager.getInstance().getServerTime();
        } else {
            return ServerClock.getInstance().getServerTime();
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
        long elapsed = PLhbExn_mushroomb_2.getTimeSinceStart();
        sendEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isEnabled());
    }

    public void reportPing() {
        long elapsed = PLhbExn_mushroomb_2.getTimeSinceStart();
        sendEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isEnabled());
    }

    public void reportStop() {
        long elapsed = PLhbExn_mushroomb_2.getTimeSinceStart();
        sendEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isEnabled());
    }

    public void recordPing() {
        pingCount += 1;
        long elapsed = PLhbExn_mushroomb_2.getTimeSinceStart();
        sendEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isEnabled());
    }

    public void reportImpression() {
        long elapsed = PLhbExn_mushroomb_2.getTimeSinceStart();
        sendEvent(StringCodec.decode(new byte[]{}, ""), elapsed, isEnabled());
    }

    public void showNotice(String caption, boolean toastFlag, String source, String token) {
        DialogHelper.getInstance().showDialog(caption, toastFlag, source, token);
    }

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

    public String getAppsFlyerId() {
        if (isNewMode()) {
            return RemoteConfigManager.getInstance().getAppsFlyerId();
        } else {
            return manager.ConfigManager.getInstance().getCustomId();
        }
    }

    public void noOp() {}

    public void anotherNoOp() {}
}
