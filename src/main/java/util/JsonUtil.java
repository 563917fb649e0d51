package util;

import org.json.JSONObject;

public class JsonUtil {

    public static boolean getBoolean(JSONObject json, String key, boolean defaultValue) {
        // A missing key, or a value that is not a boolean, gives defaultValue.
        return json.has(key) ? json.optBoolean(key, defaultValue) : defaultValue;
    }

    public static String getString(JSONObject json, String key, String defaultValue) {
        return json.has(key) ? json.optString(key, defaultValue) : defaultValue;
    }
}
