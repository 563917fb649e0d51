/*
 * Shared holder for the session config and user info. setConfig writes the device key to
 * preferences only when no key is stored yet, so the first stored key is kept. getDeviceKey falls
 * back to that stored key until a config is set. getUid returns an empty string when there is no
 * config.
 */
package core;

import model.SessionData;

import common.PrefsUtil;

import android.text.TextUtils;

import com.appsflyer.AppState;
import com.appsflyer.GsonHolder;

public class UserSession {
    private static UserSession INSTANCE = new UserSession();
    private SessionData.Config config;
    private SessionData.UserInfo userInfo = null;

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public void setConfig(SessionData.Config config) {
        // config must be non-null here, because its deviceKey is read whenever no key has been
        // stored yet.
        this.config = config;
        String deviceKey = PrefsUtil.getByKey(AppState.getContext(), crypt.StringCipher.decrypt(new byte[]{}, ""), "");
        if (TextUtils.isEmpty(deviceKey)) {
            PrefsUtil.putAndCommitKey(AppState.getContext(), crypt.StringCipher.decrypt(new byte[]{}, ""), config.deviceKey);
        }
    }

    public SessionData.Config getConfig() {
        return config;
    }

    public String getUid() {
        if (config != null) {
            return getConfig().uid;
        } else {
            return "";
        }
    }

    public String getDeviceKey() {
        if (config != null) {
            return config.deviceKey;
        } else {
            // No config yet: use the key stored by an earlier session
            return PrefsUtil.getByKey(AppState.getContext(), crypt.StringCipher.decrypt(new byte[]{}, ""), "");
        }

    }

    public void setUserInfo(SessionData.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public SessionData.UserInfo getUserInfo() {
        return this.userInfo;
    }

    public String getConfigJson() {
        // Serializes the settings with the shared Gson. If there is no config or no settings, it
        // returns a fixed fallback string instead.
        if (config != null && config.settings != null) {
            return GsonHolder.gson().toJson(config.settings);
        } else {
            return crypt.StringCipher.decrypt(new byte[]{}, "");
        }
    }
}
