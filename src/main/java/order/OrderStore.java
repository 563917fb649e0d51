package order;

import message.Message;
import socket.SocketClient;

/** Sends an order request to the game's server; false when it could not go out. */
public class OrderStore {

    private static final OrderStore INSTANCE = new OrderStore();

    public static OrderStore getInstance() {
        return INSTANCE;
    }

    /**
     * True only means the request went out; no answer is awaited here.
     */
    public boolean save(Message request) {
        return SocketClient.getInstance().sendMessage(request);
    }
}
