package config;

import android.text.TextUtils;

import java.util.Map;

import sdk.SdkContext;

/**
 * The game's servers and store, as the game hands them to the SDK in its start-up extras:
 * "socketHosts" (comma-separated WebSocket URLs) and "storeParams" (the store's referrer parameters).
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private String param(String name) {
        Map<String, String> params = SdkContext.getInstance().getStartupParams();
        // Null both when no params are set and when the name is missing.
        return params == null ? null : params.get(name);
    }

    public String[] getSocketHosts() {
        String hosts = param("socketHosts");
        // Gives an empty array, never null. Entries are not trimmed: "a, b" gives "a" and " b".
        return TextUtils.isEmpty(hosts) ? new String[0] : hosts.split(",");
    }

    public String getStoreParams() {
        String store = param("storeParams");
        // Missing gives "" rather than null.
        return store == null ? "" : store;
    }
}
