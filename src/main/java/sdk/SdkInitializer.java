package sdk;

import clock.ServerClock;
import connection.Connection;
import connection.ConnectionManager;
import handler.MessageHandler;
import monitor.MonitorConfig;
import servertime.ServerTimeManager;
import socket.SocketClient;

/**
 * Starts the SDK's parts on the server's side, once: the clocks, the message handler and the connection
 * to the game's server with its reconnects. A part that fails to start is logged and the others still start.
 */
public class SdkInitializer {

    private static final SdkInitializer INSTANCE = new SdkInitializer();

    private boolean initialized;

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        // Later calls do nothing, even when a step failed the first time.
        if (initialized) {
            return;
        }
        initialized = true;
        util.StartupManager.step("server clock", () -> ServerClock.getInstance().init());
        util.StartupManager.step("server time", () -> ServerTimeManager.getInstance().init());
        util.StartupManager.step("messages", () -> MessageHandler.getInstance().init());
        // Setup and connect share one step: if the socket client or the manager throws, connect is
        // skipped.
        util.StartupManager.step("connection", () -> {
            SocketClient.getInstance().init();
            ConnectionManager.getInstance().init();
            Connection.getInstance().connect();
        });
        // Set even when a step failed, since step only logs the failure.
        MonitorConfig.getInstance().ready = true;
    }
}
