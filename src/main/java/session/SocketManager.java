package session;

import android.util.Log;

import com.appsflyer.AppState;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import IxdaRia.UidStorage;
import connection.Connection;
import draveZa.EventBus;
import draveZa.EventType;
import manager.SessionManager;
import message.ServerMessage;
import okio.ByteString;
import protobuf.MessageDecoder;
import request.HandshakeRequest;
import request.LoginRequest;
import service.ServiceTracker;
import socket.SessionState;
import socket.SocketClient;
import util.StringDecoder;

/**
 * The session on the socket. On open it shakes hands and logs in. Each frame from the server is one byte
 * of route length, the route, then the body: the handshake answer is the JSON schema of the messages, the
 * login answer logs the session in, and every other message goes out as MESSAGE_RECEIVED, its body
 * decoded by the schema when the schema describes its route, else taken as JSON text.
 */
public class SocketManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static final SocketManager INSTANCE = new SocketManager();

    /**
     * Starts with an empty schema, so until the handshake answer arrives every body is taken as
     * JSON text.
     */
    private final MessageDecoder decoder = new MessageDecoder(new JSONObject());

    public static SocketManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        SessionState.getInstance().setLoggedIn(false);
    }

    public void onOpen() {
        SessionState.getInstance().setLoggedIn(false);
        Session.getInstance().setSyncing(true);
        // Posted to the app handler so listeners see state changes on its thread, in order with
        // the published messages.
        AppState.getHandler().post(() -> Connection.getInstance().setState(Connection.State.CONNECTED));
        // The handshake goes first; its answer carries the schema later messages are decoded with.
        SocketClient.getInstance().sendMessage(new HandshakeRequest());
        SocketClient.getInstance().sendMessage(new LoginRequest(UidStorage.getUid(), SessionManager.getInstance().getDeviceId()));
    }

    public void onMessage(ByteString bytes) {
        try {
            // Masked to read the byte as 0 to 255. For example, a byte of 3, then "abc", puts the
            // body at offset 4.
            int length = bytes.getByte(0) & 0xff;
            String route = bytes.substring(1, 1 + length).utf8();
            byte[] body = bytes.substring(1 + length).toByteArray();
            if (HandshakeRequest.ROUTE.equals(route)) {
                decoder.setSchema(new JSONObject(new String(body, StandardCharsets.UTF_8)));
            } else if (LoginRequest.ROUTE.equals(route)) {
                SessionState.getInstance().setLoggedIn(true);
                Session.getInstance().setSyncing(false);
                ServiceTracker.setRunning(true);
            } else {
                // Routes the schema does not describe, and all of them before the handshake
                // answer, are read as UTF-8 text.
                String payload = decoder.getSchema().has(route) ? decoder.decode(route, body)
                        : new String(body, StandardCharsets.UTF_8);
                ServerMessage message = new ServerMessage(route, payload);
                AppState.getHandler().post(() -> EventBus.getInstance().publish(EventType.MESSAGE_RECEIVED, message));
            }
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""), e);
        }
    }

    public void onClosed(int code, String reason) {
        lost();
    }

    public void onFailure(String reason) {
        lost();
    }

    /**
     * Close and failure reset the state the same way: logged out, not syncing, DISCONNECTED.
     */
    private void lost() {
        SessionState.getInstance().setLoggedIn(false);
        Session.getInstance().setSyncing(false);
        AppState.getHandler().post(() -> Connection.getInstance().setState(Connection.State.DISCONNECTED));
    }
}
