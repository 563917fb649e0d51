package monitor;

import android.util.Log;

import util.StringDecoder;

/** Whether the network monitor runs, as the remote config decides, and the id it reports under. */
public class NetMonitor {

    private static final NetMonitor INSTANCE = new NetMonitor();

    private boolean enabled;
    private String appsFlyerId;

    public static NetMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * The log shows the id as set so far; if setAppsFlyerId has not run yet, it shows null.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + enabled + StringDecoder.decode(new byte[]{}, "") + appsFlyerId);
    }

    public void setAppsFlyerId(String appsFlyerId) {
        this.appsFlyerId = appsFlyerId;
    }
}
