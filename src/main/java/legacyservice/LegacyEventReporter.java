package legacyservice;

import android.util.Log;

import net.NetClient;
import service.EventReporter;
import util.StringDecoder;

/**
 * The game's pMax, stuff and order requests in the legacy mode: each is posted to the game's server under
 * its action. The requests are EventReporter's; only the way to the server differs.
 */
public class LegacyEventReporter extends EventReporter {

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static final LegacyEventReporter INSTANCE = new LegacyEventReporter();

    public static LegacyEventReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true whatever NetClient.post reports; the server's answer is only logged and never
     * reaches the caller.
     */
    @Override
    protected boolean send(String action, Object data) {
        NetClient.getInstance().post(action, data, response -> Log.v(TAG, action + response.body));
        return true;
    }
}
