package TjS2843_mushroomb;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON helper of the attribution code. */
public class JsonHelper {

    /** Puts value under key; a value JSON refuses is left out. */
    public static void put(JSONObject json, String key, Object value) {
        try {
            // org.json throws on NaN or infinite numbers, so the key is skipped. A null value
            // removes the key.
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
