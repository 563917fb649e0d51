package session;

/** Whether the session is still being set up: the socket is open and the login not yet answered. */
public class Session {

    private static final Session INSTANCE = new Session();

    private volatile boolean syncing;

    public static Session getInstance() {
        return INSTANCE;
    }

    public boolean isSyncing() {
        return syncing;
    }

    /**
     * Package-private: only this package may change it.
     */
    void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }
}
