/*
 * Keeps one shared instance that merges incoming user info and remote config into the first
 * objects it receives, then passes the resulting enabled flag to NetOptCtrl, NetMonitor,
 * EventLogger and stored preferences. applyRemoteConfig is the main path. It merges the config,
 * publishes entitlements on the EventBus, and reconfigures NetOptCtrl and NetMonitor only when the
 * enabled flag differs from lastEnabled. isNetOptEnabled chooses between the live config,
 * lastEnabled on first launch, or a stored preference. checkRemoteConfig uses it to set NetMonitor
 * before any config has arrived.
 */
package core;

import IxdaRia.EventLogger;

import draveZa.EventBus;
import draveZa.EventType;

import model.UpdateResponse;

import monitor.MonitorConfig;
import monitor.NetMonitor;

import common.PrefsUtil;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppState;
import com.appsflyer.GsonHolder;
import com.appsflyer.netopt.netopt.NetOptCtrl;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();
    /**
     * Makes sure the enabled flag is committed to this preference only once, on the first
     * applyRemoteConfig call that has a non-null config.
     */
    private boolean saved = false;
    private UpdateResponse.Data userInfo = null;
    public UpdateResponse.Update remoteConfig = null;
    /**
     * Holds the enabled value from the previous applyRemoteConfig call. It starts false, so a
     * first config with enabled true counts as a change and triggers reconfiguration.
     */
    public boolean lastEnabled = false;
    private static String TAG = crypt.StringCipher.decrypt(new byte[]{}, "");
    public String appsFlyerId;

    public static RemoteConfigManager getInstance(){
        return INSTANCE;
    }

    /**
     * The first call adopts the passed object as the held user info. Every call then merges the
     * passed update into the held one, together with a nested JSON object read from object.
     */
    public void applyUserInfo(UpdateResponse.Data userInfo, JSONObject object){
        if (this.userInfo == null){
            this.userInfo = userInfo;
        }
        if (this.userInfo.update != null && userInfo.update != null){
            JSONObject nextJsonObject = null;
            try {
                // If this key is missing, the exception is only printed and merge receives null.
                nextJsonObject = object.getJSONObject(crypt.StringCipher.decrypt(new byte[]{}, ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.userInfo.update.merge(userInfo.update, nextJsonObject);
        }
    }

    public UpdateResponse.Data getUserInfo(){
        return this.userInfo;
    }

    /**
     * The first call stores the passed object as it is. Later calls merge into the held config and
     * then forward the merged config into the user info's update as well.
     */
    public void applyRemoteConfig(UpdateResponse.Update remoteConfig, JSONObject remoteJsonConfig){
        if (this.remoteConfig == null){
            this.remoteConfig = remoteConfig;
        } else{
            this.remoteConfig.merge(remoteConfig, remoteJsonConfig);
            if (userInfo != null && userInfo.update != null && this.remoteConfig != null){
                userInfo.update.merge(this.remoteConfig, remoteJsonConfig);
            }
        }
        // This is reached only when the first call passed null, in which case nothing else runs.
        if (this.remoteConfig == null){
            return;
        }
        // the entitlements come with the remote config
        EventBus.getInstance().publish(EventType.ENTITLEMENTS, this.remoteConfig.entitlements);

        EventLogger.sendEvent(crypt.StringCipher.decrypt(new byte[]{}, ""), this.remoteConfig.enabled ? crypt.StringCipher.decrypt(new byte[]{}, "") : crypt.StringCipher.decrypt(new byte[]{}, ""), true);

        // NetOptCtrl is only reconfigured when the enabled flag changes
        if (this.remoteConfig.enabled != this.lastEnabled){
            if (com.appsflyer.BuildFlags.netOptOn()){
                // When enabled, the config is pushed only if NetOptConfigStore holds one.
                // Otherwise the empty string clears it for the current uid.
                if (this.remoteConfig.enabled && NetOptConfigStore.getInstance().getNetOptConfig() != null){
                    NetOptCtrl.getInstance().setNetOptConfig(GsonHolder.gson().toJson(NetOptConfigStore.getInstance().getNetOptConfig()), UserSession.getInstance().getUid());
                }else{
                    Log.v(TAG, crypt.StringCipher.decrypt(new byte[]{}, ""));
                    NetOptCtrl.getInstance().setNetOptConfig("", UserSession.getInstance().getUid());
                }
            }
            EventLogger.sendEvent(crypt.StringCipher.decrypt(new byte[]{}, ""), this.remoteConfig.enabled ? crypt.StringCipher.decrypt(new byte[]{}, "") : crypt.StringCipher.decrypt(new byte[]{}, ""), true);
            NetMonitor.getInstance().setEnabled( this.remoteConfig.enabled);
            PrefsUtil.putAndCommitKey(AppState.getContext(), crypt.StringCipher.decrypt(new byte[]{}, ""), this.remoteConfig.enabled);

        }
        else if(this.remoteConfig.enabled == false && com.appsflyer.BuildFlags.netOptOn()){
            Log.v(TAG, crypt.StringCipher.decrypt(new byte[]{}, ""));
            NetOptCtrl.getInstance().setNetOptConfig("", UserSession.getInstance().getUid());
        }
        // This must come after the change check above, or the next call could not detect a flip.
        lastEnabled = this.remoteConfig.enabled;
        if (!saved){
            PrefsUtil.putAndCommitKey(AppState.getContext(), crypt.StringCipher.decrypt(new byte[]{}, ""), this.remoteConfig.enabled);
            saved = true;
        }
        if (isNetOptEnabled()){
            PrefsUtil.putAndCommitKey(AppState.getContext(), crypt.StringCipher.decrypt(new byte[]{}, ""), crypt.StringCipher.decrypt(new byte[]{}, ""));
        }
    }

    public void setAppsFlyerId(String id){
        if (!TextUtils.isEmpty(id)){
            appsFlyerId = id;
            Log.v(TAG, crypt.StringCipher.decrypt(new byte[]{}, "")+id);
            NetMonitor.getInstance().setAppsFlyerId(appsFlyerId);
        }
    }

    public float getSampleRate(){
        // The negated test also rejects NaN. For example, a ratio of -1 or NaN yields 100, while a
        // ratio of 25 yields 25.
        if (this.remoteConfig == null || !(this.remoteConfig.ratio >= 0)){
            return 100;
        }else{
            return this.remoteConfig.ratio;
        }
    }

    public void checkRemoteConfig(){
        // This acts only before any remote config has been applied and once MonitorConfig reports
        // ready.
        if (remoteConfig == null && MonitorConfig.getInstance().ready){
            boolean enabled = isNetOptEnabled();
            EventLogger.sendEvent(crypt.StringCipher.decrypt(new byte[]{}, ""), enabled ? crypt.StringCipher.decrypt(new byte[]{}, "") : crypt.StringCipher.decrypt(new byte[]{}, ""), true);
            NetMonitor.getInstance().setEnabled(enabled);
        }
    }

    private boolean hasAppsFlyerId(){
        String id = com.appsflyer.AdjustHelper.getStoredNetwork();
        Log.v(TAG, crypt.StringCipher.decrypt(new byte[]{}, "")+ id);
        // Returns true when the stored network value from AdjustHelper is non-empty.
        return !TextUtils.isEmpty(id);
    }

    public boolean isNetOptEnabled(){
        if(remoteConfig != null){
            // Returns true if either the current or the previous enabled flag is true.
            return lastEnabled || remoteConfig.enabled;
        }else if (AppState.isFirstLaunch()){
            return this.lastEnabled;
        }else{
            // Stored flag, defaulting to whether an AppsFlyer id is present
            boolean hasId = hasAppsFlyerId();
            return PrefsUtil.getByKey(AppState.getContext(), crypt.StringCipher.decrypt(new byte[]{}, ""), hasId);
        }
    }

    public String getAppsFlyerId(){
        return appsFlyerId;
    }
}
