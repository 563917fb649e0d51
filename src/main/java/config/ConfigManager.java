package config;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.PLhbExn_mushroomb_2;
import com.appsflyer.icwgJaU_mushroomb_2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import decoder.StringDecoder;
import groupconfig.GroupConfigManager;
import listconfig.ListConfigManager;
import model.ConfigModel;
import model.ConfigResponse;
import util.DebugUtil;
import util.FileUtil;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    private ConfigModel.ConfigData configData = null;
    private ConfigResponse.RemoteInfo remoteInfo = null;
    private String resolvedKey = "";

    public void update(ConfigResponse response) {
        if (response.data == null) return;
        if (((ConfigResponse.ResponseData) response.data).config != null) {
            ConfigModel.ConfigData newConfig = new ConfigModel.ConfigData();
            newConfig.config = ((ConfigResponse.ResponseData) response.data).config;
            newConfig.extra = ((ConfigResponse.ResponseData) response.data).extra;
            configData = newConfig;
        }
        if (((ConfigResponse.ResponseData) response.data).remoteInfo != null &&
                !TextUtils.isEmpty(((ConfigResponse.ResponseData) response.data).remoteInfo.name) &&
                !TextUtils.isEmpty(((ConfigResponse.ResponseData) response.data).remoteInfo.encodedValue)) {
            remoteInfo = ((ConfigResponse.ResponseData) response.data).remoteInfo;
        }
        if (remoteInfo != null && !TextUtils.isEmpty(remoteInfo.encodedValue)) {
            String value = FileUtil.decodeValue(remoteInfo.encodedValue);
            if (!TextUtils.isEmpty(value)) {
                resolvedKey = value;
                if (DebugUtil.isDebug(PLhbExn_mushroomb_2.getContext())) {
                    Log.v(TAG, resolvedKey);
                }
            }
        }
        // Falls back to the cached config on disk when the response carried none
        getConfigData();
        if (configData != null &&
                configData.config != null &&
                configData.config.listItems != null &&
                !configData.config.listItems.isEmpty()) {
            ListConfigManager.getInstance().setListJson(icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(configData.config.listItems));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            ListConfigManager.getInstance().resetJson("");
        }
        if (configData != null && configData.config != null &&
                configData.config.keyMappings != null && !configData.config.keyMappings.isEmpty()) {
            try {
                Set<Map.Entry<String, Map<String, String>>> entrySet = configData.config.keyMappings.entrySet();
                Iterator<Map.Entry<String, Map<String, String>>> iterator = entrySet.iterator();
                Map<String, Object> map = new HashMap<>();
                while (iterator.hasNext()) {
                    Map.Entry<String, Map<String, String>> entry = iterator.next();
                    String key = entry.getKey();
                    Map<String, String> dicMap = entry.getValue();
                    String value = dicMap.get(StringDecoder.decode(new byte[]{}, ""));
                    map.put(key, value);
                }
                if (!map.isEmpty()) {
                    com.appsflyer.LIg74Ea_mushroomb_2.LIg74Ea_mushroomb(map);
                }
            } catch (Exception e) {
                // mapping failures are ignored
            }
        }
        if (configData != null && configData.config != null &&
                configData.config.firstGroup != null && !configData.config.firstGroup.isEmpty()) {
            GroupConfigManager.getInstance().setFirstGroupJson(icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(configData.config.firstGroup));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
        if (configData != null && configData.config != null &&
                configData.config.secondGroup != null && !configData.config.secondGroup.isEmpty()) {
            GroupConfigManager.getInstance().setSecondGroupJson(icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(configData.config.secondGroup));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
        if (configData != null && configData.config != null &&
                configData.config.thirdGroup != null && !configData.config.thirdGroup.isEmpty()) {
            GroupConfigManager.getInstance().setThirdGroupJson(icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(configData.config.thirdGroup));
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public void saveConfig(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject copy = jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            try {
                if (copy.has(StringDecoder.decode(new byte[]{}, "")) && copy.has(StringDecoder.decode(new byte[]{}, ""))) {
                    JSONObject jsonObject1 = copy.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                    String key = copy.getString(StringDecoder.decode(new byte[]{}, ""));
                    if (!TextUtils.isEmpty(key)) {
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put(StringDecoder.decode(new byte[]{}, ""), jsonObject1);
                        jsonObject2.put(StringDecoder.decode(new byte[]{}, ""), key);
                        String string = jsonObject2.toString();
                        if (!TextUtils.isEmpty(string)) {
                            FileUtil.saveFile(PLhbExn_mushroomb_2.getContext(), StringDecoder.decode(new byte[]{}, ""), string, true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (copy.has(StringDecoder.decode(new byte[]{}, ""))) {
                    JSONObject subConfig = copy.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
                    if (subConfig.has(StringDecoder.decode(new byte[]{}, "")) && subConfig.has(StringDecoder.decode(new byte[]{}, ""))) {
                        String subKey = subConfig.getString(StringDecoder.decode(new byte[]{}, ""));
                        if (!TextUtils.isEmpty(subKey)) {
                            String subString = subConfig.toString();
                            if (!TextUtils.isEmpty(subString)) {
                                FileUtil.saveFile(PLhbExn_mushroomb_2.getContext(), StringDecoder.decode(new byte[]{}, ""), subString, true);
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

    public ConfigModel.ConfigData getConfigData() {
        if (configData == null) configData = loadConfigData();
        return configData;
    }

    public ConfigResponse.RemoteInfo getRemoteInfo() {
        if (remoteInfo == null) {
            remoteInfo = loadRemoteInfo();
        }
        return remoteInfo;
    }

    public float getFloatValue() {
        if (configData != null && configData.config != null && configData.config.floatConfig != null) {
            return configData.config.floatConfig.value;
        }
        return 0.0f;
    }

    private ConfigModel.ConfigData loadConfigData() {
        String dic = FileUtil.loadFile(PLhbExn_mushroomb_2.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(dic)) {
            ConfigModel.ConfigData data = icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().fromJson(dic, ConfigModel.ConfigData.class);
            if (data != null && data.config != null) return data;
        }
        return null;
    }

    private ConfigResponse.RemoteInfo loadRemoteInfo() {
        String dic = FileUtil.loadFile(PLhbExn_mushroomb_2.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(dic)) {
            ConfigResponse.RemoteInfo remoteInfo = icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().fromJson(dic, ConfigResponse.RemoteInfo.class);
            if (remoteInfo != null && !TextUtils.isEmpty(remoteInfo.name) && !TextUtils.isEmpty(remoteInfo.encodedValue))
                return remoteInfo;
        }
        return null;
    }

    public boolean getEnableFunc(String key) {
        return getBooleanValue(key, false);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        ConfigModel.ConfigData data = getConfigData();
        Map<String, Object> dataMap = data != null && data.config != null && data.config.valueMap != null ? data.config.valueMap : null;
        if (dataMap != null && dataMap.containsKey(key)) {
            String value = dataMap.get(key).toString();
            try {
                return Boolean.parseBoolean(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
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

    public float getNumberValue(String key, float defValue) {
        ConfigModel.ConfigData data = getConfigData();
        Map<String, Object> dataMap = data != null && data.config != null && data.config.valueMap != null ? data.config.valueMap : null;
        if (dataMap != null && dataMap.containsKey(key)) {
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
