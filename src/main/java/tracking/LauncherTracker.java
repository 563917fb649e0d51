package tracking;

import com.appsflyer.AppState;

import IxdaRia.EventLogger;

/** Reports the connection steps of the launch, with the time since the app started. */
public class LauncherTracker {

    private static final LauncherTracker INSTANCE = new LauncherTracker();

    public static LauncherTracker getInstance() {
        return INSTANCE;
    }

    public void reportConnectStart() {
        // The elapsed time is narrowed to int before it is sent.
        EventLogger.sendEvent(LauncherEvents.FRAME_SOCKET_START, (int) AppState.getTimeSinceStart(), true);
    }

    public void reportConnected() {
        EventLogger.sendEvent(LauncherEvents.FRAME_SOCKET_CONNECTED, (int) AppState.getTimeSinceStart(), true);
    }
}
