/*
 * Matches socket replies to requests by action name. post sends a Request and parks the callback
 * under its action only when the socket took the message. onEvent receives each MESSAGE_RECEIVED
 * message and hands it to the callback parked under its type; a message with no callback waiting
 * is published as a push. The waiting map is the state the two methods share.
 */
package net;

import java.util.HashMap;
import java.util.Map;

import callback.ResponseCallback;
import draveZa.EventBus;
import draveZa.Listener;
import draveZa.EventType;
import message.Message;
import message.ServerMessage;
import protocol.NetResponse;
import socket.SocketClient;

/**
 * Requests to the game's server over the socket, each under an action. The server's message of that
 * action answers the request; a message nobody waits for is a push: PURCHASE_RESULT and ORDER_RESULT.
 */
public class NetClient implements Listener {

    private static final NetClient INSTANCE = new NetClient();

    /**
     * Holds one callback per action: a second post of the same action before the answer replaces
     * the first callback. The remove in onEvent makes each callback fire at most once.
     */
    private final Map<String, ResponseCallback> waiting = new HashMap<>();

    private static class Request extends Message {
        final Object body;

        Request(String action, Object body) {
            super(action);
            this.body = body;
        }
    }

    private NetClient() {
        // INSTANCE is created eagerly, so the subscription exists from the first use of the class
        // onward.
        EventBus.getInstance().subscribe(this, EventType.MESSAGE_RECEIVED);
    }

    public static NetClient getInstance() {
        return INSTANCE;
    }

    public boolean post(String action, Object request, ResponseCallback callback) {
        boolean sent = SocketClient.getInstance().sendMessage(new Request(action, request));
        // When the send fails, no callback is kept, so a later message of that action is treated
        // as a push.
        if (sent) {
            waiting.put(action, callback);
        }
        return sent;
    }

    @Override
    public void onEvent(EventType event, Object data) {
        ServerMessage message = (ServerMessage) data;
        ResponseCallback callback = waiting.remove(message.type);
        if (callback != null) {
            callback.onResponse(new NetResponse(message.type, message.body));
        } else {
            // A message nobody waits for goes out twice: wrapped as a NetResponse under
            // PURCHASE_RESULT, and as the raw ServerMessage under ORDER_RESULT.
            EventBus.getInstance().publish(EventType.PURCHASE_RESULT, new NetResponse(message.type, message.body));
            EventBus.getInstance().publish(EventType.ORDER_RESULT, message);
        }
    }
}
