package monitor;

/** Whether the SDK's start has finished, so that the monitors may act on stored state. */
public class MonitorConfig {

    private static final MonitorConfig INSTANCE = new MonitorConfig();

    /**
     * Volatile, so the thread that sets it at the end of start is seen by the monitors' threads.
     */
    public volatile boolean ready;

    public static MonitorConfig getInstance() {
        return INSTANCE;
    }
}
