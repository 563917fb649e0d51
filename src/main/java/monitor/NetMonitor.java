package monitor;

import android.util.Log;

/** Whether the network monitor runs, as the remote config decides, and the id it reports under. */
public class NetMonitor {

    private static final NetMonitor INSTANCE = new NetMonitor();

    private boolean enabled;
    private String appsFlyerId;

    public static NetMonitor getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        Log.v("NetMonitor", "enabled " + enabled + " for " + appsFlyerId);
    }

    public void setAppsFlyerId(String appsFlyerId) {
        this.appsFlyerId = appsFlyerId;
    }
}
