package manager;

import model.UpdateResponse;

import IxdaRia.EventLogger;

import common.PrefsUtil;

import core.NetOptConfigStore;

import util.StringUtil;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppState;
import com.appsflyer.BuildFlags;
import com.appsflyer.GsonHolder;
import com.appsflyer.netopt.netopt.NetOptCtrl;

import org.json.JSONObject;

import monitor.MonitorConfig;
import monitor.NetMonitor;

public class ConfigManager {

    private static final ConfigManager instance = new ConfigManager();
    private static String TAG;

    public UpdateResponse.Update config;
    public boolean lastEnabled ;
    private boolean keySaved = false;
    public String customId;
    private boolean fromPrefs = false;

    static {
        TAG = StringUtil.text(new byte[]{}, "");

    }

    public static ConfigManager getInstance() {
        return instance;
    }

    public ConfigManager() {
        config = null;
        lastEnabled = false;
    }

    public float getRatio() {
        return 100;
    }

    public void update(UpdateResponse.Update incoming, JSONObject json) {
        if (config == null) {
            config = incoming;
        } else {
            config.merge(incoming, json);
        }

        if (config==null){
            return ;
        }

        EventLogger.sendEvent(StringUtil.text(new byte[]{}, ""),
                config.enabled ? StringUtil.text(new byte[]{}, "") :
                        StringUtil.text(new byte[]{}, ""), true);

        if (config.enabled != lastEnabled) {

            if (BuildFlags.netOptOn()) {
                if (config.enabled && NetOptConfigStore.getInstance().getNetOptConfig() != null) {
                    NetOptCtrl.getInstance().setNetOptConfig(
                            GsonHolder.gson().
                                    toJson(NetOptConfigStore.getInstance().getNetOptConfig()),
                            SessionManager.getInstance().getUid()+"");
                } else {
                    Log.v(TAG,
                            StringUtil.text(new byte[]{}, ""));
                    NetOptCtrl.getInstance().setNetOptConfig("",SessionManager.getInstance().getUid()+"");
                }
            }

            EventLogger.sendEvent(StringUtil.text(new byte[]{}, ""), config.enabled ? StringUtil.text(new byte[]{}, "") :
                    StringUtil.text(new byte[]{}, ""), true);

            NetMonitor.getInstance().setEnabled(config.enabled);

            PrefsUtil.putAndCommitKey(
                    AppState.getContext(),
                    StringUtil.text(new byte[]{}, "")
                    , config.enabled);
        }else {
            if (!config.enabled &&!keySaved && fromPrefs){
                EventLogger.sendEvent(StringUtil.text(new byte[]{}, ""), config.enabled ? StringUtil.text(new byte[]{}, "") :
                        StringUtil.text(new byte[]{}, ""), true);

                NetMonitor.getInstance().setEnabled(config.enabled);
            }
            if (!config.enabled && BuildFlags.netOptOn()) {
                Log.v(TAG,
                        StringUtil.text(new byte[]{}, ""));
                NetOptCtrl.getInstance().setNetOptConfig("",SessionManager.getInstance().getUid()+"");
            }
        }

        this.lastEnabled = config.enabled;

        if (!keySaved) {
            PrefsUtil.putAndCommitKey(
                    AppState.getContext(),
                    StringUtil.text(new byte[]{}, "")
                    , config.enabled);
            keySaved = true;
        }

        if (shouldEnable()) {
            PrefsUtil.putAndCommitKey(
                    AppState.getContext(),
                    StringUtil.text(new byte[]{},"")
                    ,
                    StringUtil.text(new byte[]{}, ""));
        }

    }

    public void setCustomId(String customId) {
        if (!TextUtils.isEmpty(customId)) {
            this.customId = customId;
            Log.v(TAG,
                    StringUtil.text(new byte[]{}, "")+customId);
            NetMonitor.getInstance().setAppsFlyerId(customId);
        }
    }

    public void initState() {
        /**
         * If config is missing, we derive the state from shouldEnable()
         */
        if (config == null) {
            if (MonitorConfig.getInstance().ready) {
                boolean enabled = shouldEnable();

                EventLogger.sendEvent(StringUtil.text(new byte[]{}, ""),
                        enabled ? StringUtil.text(new byte[]{}, "") :
                                StringUtil.text(new byte[]{}, ""), true);
                NetMonitor.getInstance().setEnabled(enabled);
            }
        }
    }


    private boolean hasDeviceId() {
        String appsId = com.appsflyer.AdjustHelper.getStoredNetwork();
        Log.v(TAG,
                StringUtil.text(new byte[]{}, "")+appsId);
        return !TextUtils.isEmpty(appsId);
    }

    public boolean shouldEnable() {
        if (config != null) {
            return lastEnabled || config.enabled;
        } else {
            if (AppState.isFirstLaunch()) {
                return lastEnabled;
            }
            boolean hasDeviceId = hasDeviceId();

            boolean enabledKey = PrefsUtil.getByKey(AppState.getContext()
                    , StringUtil.text(new byte[]{}, ""), hasDeviceId);
            if (enabledKey){
                fromPrefs = true;
            }
            return enabledKey;
        }
    }

    public String getCustomId() {
        return customId;
    }

}
