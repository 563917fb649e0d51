package config;

import response.ConfigResponse;

import admanager.AdManager;
import remoteconfig.RemoteConfig;
import decoder.StringDecoder;
import events.EventStore;
import storage.PrefsUtil;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.PLhbExn_mushroomb_2;
import com.appsflyer.icwgJaU_mushroomb_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ConfigManager {
    private static String TAG = "";
    private static final ConfigManager
            INSTANCE;

    static {
        TAG = StringDecoder.decode(new byte[]{},
                "");

        INSTANCE = new ConfigManager();
    }

    public static ConfigManager getInstance() { return INSTANCE; }

    public void init(final ConfigResponse response) {
        if(response.data == null) return;

        if(((ConfigResponse.Data) response.data).settings != null) {
            config = ((ConfigResponse.Data) response.data).settings;
        }

        getConfig();

        if(config != null && config.version != null) {
            try {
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
                    com.appsflyer.LIg74Ea_mushroomb_2.LIg74Ea_mushroomb(map);
                }
            } catch (Exception e) {}
        }

        if(config == null || config.version == null) {
            Log.v(TAG, StringDecoder.decode(new byte[]
                    {}, ""));
            return;
        }

        if (config.analyticsEvents != null && !config.analyticsEvents.isEmpty()) {
            EventStore.getInstance().setEvents(icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(config.analyticsEvents));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            EventStore.getInstance().clearEvents("");
        }

        if (config.bannerConfig != null && !config.bannerConfig.isEmpty()) {
            AdManager.getInstance().setBannerConfig(icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(config.bannerConfig));
        } else if (config.bannerConfigFallback != null && !config.bannerConfigFallback.isEmpty()) {
            AdManager.getInstance().setBannerConfig(icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(config.bannerConfigFallback));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

        if (config.rewardedConfig != null && !config.rewardedConfig.isEmpty()) {
            AdManager.getInstance().setRewardedConfig(icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(config.rewardedConfig));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

        if (config.videoConfig != null && !config.videoConfig.isEmpty()) {
            AdManager.getInstance().setVideoConfig(icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(config.videoConfig));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }

        if (config.splashConfig != null && !config.splashConfig.isEmpty()) {
            AdManager.getInstance().setSplashConfig(icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(config.splashConfig));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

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
                                PrefsUtil.saveFile(PLhbExn_mushroomb_2.getContext(),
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

    private ConfigManager() {}

    private RemoteConfig.Settings config = null;
    public RemoteConfig.Settings getConfig() {
        if(config == null) {
            config = loadConfig();
        }

        return config;
    }

    public float getScale() {
        try {
            if(config != null && config.scale != null) {
                return config.scale.value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0.0f;
    }

    private RemoteConfig.Settings loadConfig() {
        RemoteConfig.Settings value = null;

        String data =
                PrefsUtil.loadFile(PLhbExn_mushroomb_2.getContext(),
                        StringDecoder.decode(new byte[]
                                {}, ""), true);
        if(!TextUtils.isEmpty(data)) {
            value = icwgJaU_mushroomb_2.gIr7vkQ_mushroomb()
                    .fromJson(data, RemoteConfig.Settings.class);
        }

        if(value == null || value.version == null) {
            return null;
        }

        return value;
    }

    public boolean getEnableFunc(final String name) {
        return getBooleanValue(name, false);
    }

    public boolean getBooleanValue(final String name, boolean defaultValue) {
        Map<String, String> features = null;
        if(getConfig() != null && getConfig().features != null) {
            features = getConfig().features;
        }

        if(features != null && features.containsKey(name)) {
            String value = features.get(name).toString();
            try {
                boolean boolValue = Boolean.parseBoolean(value);
                return boolValue;
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    double doubleValue = Double.parseDouble(value);
                    if(doubleValue == 1.0d) {
                        return true;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + name);
            return defaultValue;
        }

        return defaultValue;
    }

    public float getNumberValue(final String name, float defaultValue) {
        Map<String, String> features = null;
        if(getConfig() != null && getConfig().features != null) {
            features = getConfig().features;
        }

        if(features != null && features.containsKey(name)) {
            String value = features.get(name).toString();
            try {
                float doubleValue = Float.parseFloat(value);
                return doubleValue;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + name);
            return defaultValue;
        }

        return defaultValue;
    }

    public String getStringValue(final String name, String defaultValue) {
        Map<String, String> features = null;
        if(getConfig() != null && getConfig().features != null) {
            features = getConfig().features;
        }

        if(features != null && features.containsKey(name)) {
            try {
                String strValue = features.get(name).toString();
                return strValue;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + name);
            return defaultValue;
        }

        return defaultValue;
    }

    public Map<String, Object> getExtraMap() {
        if(getConfig() != null) {
            if(getConfig().extraMap != null) {
                return getConfig().extraMap;
            } else if(getConfig().fallbackMap != null) {
                return getConfig().fallbackMap;
            }
        }

        return null;
    }
}
