package service;

/** Whether the logged-in service to the game's server runs. */
public class ServiceTracker {

    /**
     * Volatile so a change made on one thread is seen on the others.
     */
    private static volatile boolean running;

    public static void setRunning(boolean running) {
        ServiceTracker.running = running;
    }
}
