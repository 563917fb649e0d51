/*
 * Holds the single connection state and publishes each real change on the event bus. connect marks
 * the state CONNECTING before it asks the socket client to connect.
 */
package connection;

import draveZa.EventBus;
import draveZa.EventType;
import socket.SocketClient;

/** The state of the connection to the game's server; each change is published as CONNECTION_STATE. */
public class Connection {

    public enum State {
        CONNECTED,
        DISCONNECTED,
        DISCONNECTING,
        CONNECTING
    }

    private static final Connection INSTANCE = new Connection();

    /**
     * The field is volatile so a state set on one thread is seen by readers on others. It starts
     * as DISCONNECTED.
     */
    private volatile State state = State.DISCONNECTED;

    public static Connection getInstance() {
        return INSTANCE;
    }

    public void connect() {
        setState(State.CONNECTING);
        SocketClient.getInstance().connect();
    }

    public boolean isConnected() {
        return state == State.CONNECTED;
    }

    /**
     * Only DISCONNECTED counts here; CONNECTING and DISCONNECTING do not call for a reconnect.
     */
    public boolean needsReconnect() {
        return state == State.DISCONNECTED;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        // Setting the same state again publishes nothing.
        if (this.state != state) {
            this.state = state;
            EventBus.getInstance().publish(EventType.CONNECTION_STATE, state);
        }
    }
}
