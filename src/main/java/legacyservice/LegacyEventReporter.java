package legacyservice;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import billing.Billing;
import net.NetClient;

/**
 * The game's pMax, stuff and order requests in the legacy mode: each is posted to the game's server under
 * its action; a restore re-reads the purchases Play holds.
 */
public class LegacyEventReporter {

    private static final String TAG = "LegacyEventReporter";
    private static final LegacyEventReporter INSTANCE = new LegacyEventReporter();

    public static LegacyEventReporter getInstance() {
        return INSTANCE;
    }

    private void post(String action, Object data) {
        NetClient.getInstance().post(action, data, response -> Log.v(TAG, action + " " + response.body));
    }

    public void sendEvents(List<Integer> types) {
        post("pmax_config", types);
    }

    public void sendEventWithParams(int type, Map<String, String> params) {
        Map<String, Object> data = new HashMap<>(params);
        data.put("type", type);
        post("pmax_create", data);
    }

    public void sendEventWithValue(int type, String placementId) {
        Map<String, Object> data = new HashMap<>();
        data.put("type", type);
        data.put("placementId", placementId);
        post("stuff_create", data);
    }

    public void flushEvents() {
        Billing.refresh();
    }

    public void setUserId(String userId) {
        post("order_history", userId);
    }

    public void setChannel(String orderId) {
        post("order_state", orderId);
    }
}
