/*
 * Holds the app's remote configuration as one shared instance and passes its sections on to the
 * ad, analytics, attribution and billing code. Two config shapes are kept side by side. ConfigData
 * is set by update and read by the value getters, and Settings is set by init. Each getter loads
 * its shape lazily through PrefsUtil while the field is still null, and refresh reloads both.
 * saveConfig and saveFromJson write parts of a raw JSON response to files. Getters can be called
 * at any time and return defaults when nothing is held or cached.
 */
package config;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppState;
import com.appsflyer.ad.ctrl.admob.AdmobAppOpenAdManager;
import com.appsflyer.GsonHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import ElvoVan.AdsManager;
import SolreRo.AppUtils;
import common.PrefsUtil;
import decoder.StringDecoder;
import draveZa.EventBus;
import draveZa.EventType;
import model.ConfigModel;
import order.BillingEvent;
import model.ConfigResponse;
import tracker.FirebaseTracker;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    private ConfigManager() {}

    /**
     * Config shape applied by update and read by the value getters; null until update sets it or
     * getConfigData loads it from the cache file.
     */
    private ConfigModel.ConfigData configData = null;
    /**
     * Kept only when both name and encodedValue are non-empty, so a later response without them
     * leaves the older value in place.
     */
    private ConfigResponse.RemoteInfo remoteInfo = null;
    /**
     * Filled by update from the decompressed remoteInfo.encodedValue; if decompression yields an
     * empty string, the previous value stays.
     */
    private String ipCountryCode = "";

    /**
     * Stores the response's config and remote info where present, then hands each config section
     * to its consumer. When the response has no config, the sections come from the ConfigData
     * already held or cached, so the previous config is applied again.
     */
    public void update(ConfigResponse response) {
        // A response without data changes nothing and publishes no billing event.
        if (response.data == null) return;
        // A new ConfigData object is built and assigned rather than mutating the old one, so the
        // object a caller got earlier is left unchanged.
        if (response.data.config != null) {
            ConfigModel.ConfigData newConfig = new ConfigModel.ConfigData();
            newConfig.config = response.data.config;
            newConfig.extra = response.data.extra;
            configData = newConfig;
        }
        if (response.data.remoteInfo != null &&
                !TextUtils.isEmpty(response.data.remoteInfo.name) &&
                !TextUtils.isEmpty(response.data.remoteInfo.encodedValue)) {
            remoteInfo = response.data.remoteInfo;
        }
        // This runs even when the response had no remote info, so a remoteInfo held from earlier
        // is decompressed again.
        if (remoteInfo != null && !TextUtils.isEmpty(remoteInfo.encodedValue)) {
            String value = PrefsUtil.decompress(remoteInfo.encodedValue);
            if (!TextUtils.isEmpty(value)) {
                ipCountryCode = value;
                // The decoded code is logged only on debuggable builds.
                if (AppUtils.isDebuggable(AppState.getContext())) {
                    Log.v(TAG, ipCountryCode);
                }
            }
        }
        // Falls back to the cached config on disk when the response carried none
        getConfigData();
        // A missing or empty item list sets the analytics payload to an empty string instead of
        // keeping the earlier payload.
        if (configData != null &&
                configData.config != null &&
                configData.config.listItems != null &&
                !configData.config.listItems.isEmpty()) {
            FirebaseTracker.getInstance().setPayload(GsonHolder.gson().toJson(configData.config.listItems));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            FirebaseTracker.getInstance().setPayload("");
        }
        if (configData != null && configData.config != null &&
                configData.config.keyMappings != null && !configData.config.keyMappings.isEmpty()) {
            try {
                Set<Map.Entry<String, Map<String, String>>> entrySet = configData.config.keyMappings.entrySet();
                Iterator<Map.Entry<String, Map<String, String>>> iterator = entrySet.iterator();
                Map<String, String> map = new HashMap<>();
                while (iterator.hasNext()) {
                    Map.Entry<String, Map<String, String>> entry = iterator.next();
                    String key = entry.getKey();
                    Map<String, String> dicMap = entry.getValue();
                    // Each outer key maps to one field of its inner map, read under a decoded key;
                    // an inner map without that field maps the key to null. A null inner map
                    // throws, which skips the whole mapping.
                    String value = dicMap.get(StringDecoder.decode(new byte[]{}, ""));
                    map.put(key, value);
                }
                if (!map.isEmpty()) {
                    com.appsflyer.AdjustHelper.setEventTokens(map);
                }
            } catch (Exception e) {
                // mapping failures are ignored
            }
        }
        // The three groups are each serialized to JSON and sent to a different AdsManager method;
        // an empty or missing group only logs and makes no AdsManager call.
        if (configData != null && configData.config != null &&
                configData.config.firstGroup != null && !configData.config.firstGroup.isEmpty()) {
            AdsManager.getInstance().applySdkPriority(GsonHolder.gson().toJson(configData.config.firstGroup));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
        if (configData != null && configData.config != null &&
                configData.config.secondGroup != null && !configData.config.secondGroup.isEmpty()) {
            AdsManager.getInstance().applyInterstitialPriority(GsonHolder.gson().toJson(configData.config.secondGroup));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
        if (configData != null && configData.config != null &&
                configData.config.thirdGroup != null && !configData.config.thirdGroup.isEmpty()) {
            AdsManager.getInstance().applyIconAdConfig(GsonHolder.gson().toJson(configData.config.thirdGroup));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
        // the products the game sells come with the config
        EventBus.getInstance().publish(EventType.BILLING_EVENT, BillingEvent.Type.REFRESH);
    }

    /**
     * Pulls two sections out of a raw response string and saves each to its own file. If the outer
     * object under the decoded key fails to parse, nothing is saved. The two inner blocks have
     * separate try blocks, so a failure in the first still lets the second run.
     */
    public void saveConfig(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject copy = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            try {
                // The first file is written only when both decoded keys exist and the string under
                // the second is non-empty; it holds a new object with just those two fields.
                if (copy.has(StringDecoder.decode(new byte[]{}, "")) && copy.has(StringDecoder.decode(new byte[]{}, ""))) {
                    JSONObject jsonObject1 = copy.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                    String key = copy.getString(StringDecoder.decode(new byte[]{}, ""));
                    if (!TextUtils.isEmpty(key)) {
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put(StringDecoder.decode(new byte[]{}, ""), jsonObject1);
                        jsonObject2.put(StringDecoder.decode(new byte[]{}, ""), key);
                        String string = jsonObject2.toString();
                        if (!TextUtils.isEmpty(string)) {
                            PrefsUtil.saveFile(AppState.getContext(), StringDecoder.decode(new byte[]{}, ""), string, true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The nested object is saved as it is, and only when both of its decoded fields
                // exist and the string field is non-empty.
                if (copy.has(StringDecoder.decode(new byte[]{}, ""))) {
                    JSONObject subConfig = copy.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                    if (subConfig.has(StringDecoder.decode(new byte[]{}, "")) && subConfig.has(StringDecoder.decode(new byte[]{}, ""))) {
                        String subKey = subConfig.getString(StringDecoder.decode(new byte[]{}, ""));
                        if (!TextUtils.isEmpty(subKey)) {
                            String subString = subConfig.toString();
                            if (!TextUtils.isEmpty(subString)) {
                                PrefsUtil.saveFile(AppState.getContext(), StringDecoder.decode(new byte[]{}, ""), subString, true);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the Settings shape. It takes the response's config when present, otherwise getConfig
     * loads it from the cache. It then sets attribution tokens, the analytics payload, and the ad
     * and splash settings. A Settings without version counts as missing.
     */
    public void init(final ConfigResponse response) {
        if(response.data == null) return;

        if(response.data.config != null) {
            config = response.data.config;
        }

        getConfig();

        if(config != null && config.version != null) {
            try {
                // A null appsFlyerData throws inside this try, which skips token setup without
                // stopping the rest of init.
                Iterator<Map.Entry<String, Map<String, String>>> iterator = config.appsFlyerData.entrySet().iterator();
                Map<String, String> map = new HashMap<>();
                // Keep one value per entry and pass the result to the attribution SDK
                while(iterator.hasNext()) {
                    Map.Entry<String, Map<String, String>> entry = iterator.next();

                    Map<String, String> entryVal = entry.getValue();
                    String lookupKey = StringDecoder.decode(new byte[]{},
                            "");
                    String mappedValue = entryVal.get(lookupKey);

                    map.put(entry.getKey(), mappedValue);
                }

                if(!map.isEmpty()) {
                    com.appsflyer.AdjustHelper.setEventTokens(map);
                }
            } catch (Exception e) {}
        }

        // loadConfig already drops cached Settings without a version, but a config taken straight
        // from the response is checked only here.
        if(config == null || config.version == null) {
            Log.v(TAG, StringDecoder.decode(new byte[]
                    {}, ""));
            return;
        }

        if (config.analyticsEvents != null && !config.analyticsEvents.isEmpty()) {
            FirebaseTracker.getInstance().setPayload(GsonHolder.gson().toJson(config.analyticsEvents));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            FirebaseTracker.getInstance().setPayload("");
        }

        // bannerConfig is used over bannerConfigFallback; nothing is applied only when both are
        // missing or empty.
        if (config.bannerConfig != null && !config.bannerConfig.isEmpty()) {
            AdsManager.getInstance().applyIconAdConfig(GsonHolder.gson().toJson(config.bannerConfig));
        } else if (config.bannerConfigFallback != null && !config.bannerConfigFallback.isEmpty()) {
            AdsManager.getInstance().applyIconAdConfig(GsonHolder.gson().toJson(config.bannerConfigFallback));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

        if (config.rewardedConfig != null && !config.rewardedConfig.isEmpty()) {
            AdsManager.getInstance().applySdkPriority(GsonHolder.gson().toJson(config.rewardedConfig));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

        if (config.videoConfig != null && !config.videoConfig.isEmpty()) {
            AdsManager.getInstance().applyInterstitialPriority(GsonHolder.gson().toJson(config.videoConfig));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

        // The splash section is turned into JSON by Gson and back into a map by PrefsUtil before
        // the app-open ad manager gets it.
        if (config.splashConfig != null && !config.splashConfig.isEmpty()) {
            AdmobAppOpenAdManager.getInstance().init(AppState.getContext(), PrefsUtil.parseJsonStrToMap(GsonHolder.gson().toJson(config.splashConfig)));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Saves one nested section of a raw response, and only when its decoded target field is a
     * non-empty string; any parse failure is printed and nothing is written.
     */
    public void saveFromJson(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData)
                    .getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            String analyticsKey =
                    StringDecoder.decode(new byte[]
                    {}, "");
            try {
                if(jsonObject.has(analyticsKey)) {
                    JSONObject analytics = jsonObject.getJSONObject(analyticsKey);

                    String targetKey = StringDecoder.decode(new byte[]
                            {}, "");
                    if(analytics.has(targetKey)) {
                        if(!TextUtils.isEmpty(analytics.getString(targetKey))) {
                            //save
                            if(!TextUtils.isEmpty(analytics.toString())) {
                                PrefsUtil.saveFile(AppState.getContext(),
                                        StringDecoder.decode(new byte[]{}, ""), analytics.toString(), true);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Settings shape used by init and getInterstitialProbability; null until init sets it or
     * getConfig loads it.
     */
    private ConfigResponse.Settings config = null;
    /**
     * Because loadConfig returns null when no usable cache exists, each call reads the file again
     * until one is found.
     */
    public ConfigResponse.Settings getConfig() {
        if(config == null) {
            config = loadConfig();
        }

        return config;
    }

    /**
     * Returns 0 when no Settings or no scale is held. A cache file that Gson fails to parse throws
     * inside getConfig, and this catch also turns that into 0.
     */
    public float getInterstitialProbability() {
        try {
            if(getConfig() != null && getConfig().scale != null) {
                return getConfig().scale.value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0.0f;
    }

    /**
     * Returns null for an empty file or for a parsed object without version, so an unversioned
     * cache counts as no config.
     */
    private ConfigResponse.Settings loadConfig() {
        ConfigResponse.Settings value = null;

        String data =
                PrefsUtil.loadFile(AppState.getContext(),
                        StringDecoder.decode(new byte[]
                                {}, ""), true);
        if(!TextUtils.isEmpty(data)) {
            value = GsonHolder.gson()
                    .fromJson(data, ConfigResponse.Settings.class);
        }

        if(value == null || value.version == null) {
            return null;
        }

        return value;
    }

    /** Reads the cached config again; what is held stays when nothing is cached. */
    public void refresh() {
        // Unlike the lazy getters, this reads both files even while values are held, so a non-null
        // file result replaces what is in memory.
        ConfigModel.ConfigData cachedData = loadConfigData();
        if (cachedData != null) {
            configData = cachedData;
        }
        ConfigResponse.Settings cachedConfig = loadConfig();
        if (cachedConfig != null) {
            config = cachedConfig;
        }
    }

    /** Whether a remote config is held. */
    public boolean isFeatureActive() {
        // Each getter may read its cache file when its field is still null, so this call can touch
        // the disk.
        return getConfigData() != null || getConfig() != null;
    }

    public String getIpCountryCode() {
        return ipCountryCode;
    }

    public ConfigModel.ConfigData getConfigData() {
        // Reads the file again on every call while nothing is held or cached.
        if (configData == null) configData = loadConfigData();
        return configData;
    }

    public ConfigResponse.RemoteInfo getRemoteInfo() {
        // Lazy like getConfigData; remote info loaded here does not update ipCountryCode, because
        // only update decompresses it.
        if (remoteInfo == null) {
            remoteInfo = loadRemoteInfo();
        }
        return remoteInfo;
    }

    public float getInterstitialIntervalSeconds() {
        // Reads ConfigData, while getInterstitialProbability reads Settings; returns 0 when
        // floatConfig is unset.
        if (getConfigData() != null && getConfigData().config != null && getConfigData().config.floatConfig != null) {
            return getConfigData().config.floatConfig.value;
        }
        return 0.0f;
    }

    /**
     * A parsed object without config counts as no cache and gives null.
     */
    private ConfigModel.ConfigData loadConfigData() {
        String dic = PrefsUtil.loadFile(AppState.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(dic)) {
            ConfigModel.ConfigData data = GsonHolder.gson().fromJson(dic, ConfigModel.ConfigData.class);
            if (data != null && data.config != null) return data;
        }
        return null;
    }

    private ConfigResponse.RemoteInfo loadRemoteInfo() {
        String dic = PrefsUtil.loadFile(AppState.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(dic)) {
            ConfigResponse.RemoteInfo remoteInfo = GsonHolder.gson().fromJson(dic, ConfigResponse.RemoteInfo.class);
            if (remoteInfo != null && !TextUtils.isEmpty(remoteInfo.name) && !TextUtils.isEmpty(remoteInfo.encodedValue))
                return remoteInfo;
        }
        return null;
    }

    /**
     * Flags are off when the key is missing or its value cannot be read as a boolean.
     */
    public boolean getEnableFunc(String key) {
        return getBooleanValue(key, false);
    }

    /**
     * Accepts the words true or false in any case, or a number equal to 1. Examples: "TRUE" gives
     * true, "false" gives false, and 1 or "1.0" gives true. A value of 0 or "yes" is not
     * recognized and gives defValue, not false.
     */
    public boolean getBooleanValue(String key, boolean defValue) {
        ConfigModel.ConfigData data = getConfigData();
        Map<String, Object> dataMap = data != null && data.config != null && data.config.valueMap != null ? data.config.valueMap : null;
        if (dataMap != null && dataMap.containsKey(key)) {
            // A key mapped to null throws here, outside the try blocks, so the exception reaches
            // the caller.
            String value = dataMap.get(key).toString();
            try {
                // parseBoolean alone would turn every text other than true into false. Returning
                // false only for the literal word lets numbers reach the numeric check below.
                if (Boolean.parseBoolean(value) || Boolean.FALSE.toString().equalsIgnoreCase(value)) {
                    return Boolean.parseBoolean(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Any value other than 1, including 0, falls through to defValue; text that is not
                // a number is printed and also gives defValue.
                if (Double.parseDouble(value) == 1.0d) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key);
        }
        return defValue;
    }

    /**
     * Parses the value's printed form, so a stored Double 2.0 prints as "2.0" and gives 2.0f; text
     * that is not a number gives defValue.
     */
    public float getNumberValue(String key, float defValue) {
        ConfigModel.ConfigData data = getConfigData();
        Map<String, Object> dataMap = data != null && data.config != null && data.config.valueMap != null ? data.config.valueMap : null;
        if (dataMap != null && dataMap.containsKey(key)) {
            // As in getBooleanValue, a key mapped to null throws here, outside the try.
            String value = dataMap.get(key).toString();
            try {
                return Float.parseFloat(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key);
        }
        return defValue;
    }

    /**
     * Returns the value's toString, so numbers come back in their printed form; a key mapped to
     * null throws inside the try and gives defValue.
     */
    public String getStringValue(String key, String defValue) {
        ConfigModel.ConfigData data = getConfigData();
        Map<String, Object> dataMap = data != null && data.config != null && data.config.valueMap != null ? data.config.valueMap : null;
        if (dataMap != null && dataMap.containsKey(key)) {
            try {
                return dataMap.get(key).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + key);
        }
        return defValue;
    }

    /**
     * dataMap is used over fallbackDataMap, and the result is null when neither is set. The held
     * map itself is returned, so a caller's changes show up in later reads.
     */
    public Map<String, Object> getDataMap() {
        if (getConfigData() != null && getConfigData().config != null) {
            if (getConfigData().config.dataMap != null) {
                return getConfigData().config.dataMap;
            }
            if (getConfigData().config.fallbackDataMap != null) {
                return getConfigData().config.fallbackDataMap;
            }
        }
        return null;
    }
}
