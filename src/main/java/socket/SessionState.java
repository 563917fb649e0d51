package socket;

/** Whether the server has answered the login on the current connection. */
public class SessionState {

    private static final SessionState INSTANCE = new SessionState();

    /**
     * Volatile so a change made on one thread is seen on others without locking.
     */
    private volatile boolean loggedIn;

    public static SessionState getInstance() {
        return INSTANCE;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
