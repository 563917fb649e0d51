/*
 * Keeps one lazily created WebSocket client that also acts as the listener for its own socket.
 * connect builds the host list once, recycles any previous connection and asks the router for a
 * new one. On success the returned loader becomes the current connection and gets this object as
 * its listener. Every callback ignores sockets other than the current connection, then forwards
 * open, message, close and failure events to the session manager; close and failure also publish
 * an event and report an error. Text goes out as JSON through sendMessage, raw bytes through
 * deliverBytes.
 */
package socket;

import IxdaRia.UidStorage;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.appsflyer.BuildFlags;
import com.appsflyer.GsonHolder;
import com.appsflyer.draveZa_2;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import melsano.UrlRouter;
import melsano.UrlLoader;

import request.HandshakeRequest;
import request.LoginRequest;

import message.Message;

import okio.ByteString;

import config.AppConfig;
import session.SocketManager;
import tracking.LauncherTracker;
import draveZa.EventBus;
import draveZa.EventType;
import util.DeviceUtils;
import util.DebugLog;
import util.UidUtils;

public class SocketClient extends WebSocketListener {
    private static String TAG = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    private static SocketClient instance;
    /**
     * Filled on the first connect and reused by every later call, so host changes in the config
     * after that point are not picked up.
     */
    String[] hosts;
    /**
     * The socket currently accepted, or null when none is open. Callbacks compare against it to
     * drop events from older sockets.
     */
    private UrlLoader connection;

    private String url = "";

    /**
     * Set by delayRelogin and cleared when a connection succeeds.
     */
    private boolean reloginDelayed = false;
    /**
     * Fallback uid for resolveUid, set by delayRelogin and cleared on a successful connect.
     */
    private String pendingUid = null;

    public String getUrl() {
        return url;
    }

    public static SocketClient getInstance() {
        if (instance == null) {
            instance = new SocketClient();
        }

        return instance;
    }

    public void init() {
        SocketManager.getInstance().init();
    }

    // Bound uid first, then the uid passed to delayRelogin, else a generated one
    private String resolveUid() {
        String bound = UidStorage.getUid();
        if (!TextUtils.isEmpty(bound)) {
            // A bound value without a valid trailing uid gives an empty string here, and that
            // empty uid is returned without trying the later fallbacks.
            String uid = extractUid(bound);
            Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + uid);
            return uid;
        }
        if (pendingUid != null) {
            Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + pendingUid);
            return pendingUid;
        }
        String generated = UidUtils.generateUid();
        Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + generated);
        return generated;
    }

    /**
     * Splits src on a separator and returns the last part only if there are at least two parts and
     * that part passes isValidUid; null, empty or any other input gives an empty string.
     */
    private String extractUid(String src) {
        if (TextUtils.isEmpty(src))
            return "";
        if (!TextUtils.isEmpty(src) && src.contains(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            String arr[] = src.split(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
            if (arr.length > 1) {
                String uid = arr[arr.length - 1];
                if (UidUtils.isValidUid(uid))
                    return uid;
            }
        }
        return "";
    }


    public void connect() {

        if (hosts == null) {
            // One entry per configured host, each made of the host, a device-dependent query, two
            // decoded pieces and the game id.
            hosts = new String[AppConfig.getInstance().getSocketHosts().length];
            String query = DeviceUtils.isTablet(com.appsflyer.AppState.getContext()) ? LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") : LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");

            for (int i = 0; i < hosts.length; i++) {
                hosts[i] = AppConfig.getInstance().getSocketHosts()[i] + query + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + BuildFlags.gameId();
                DebugLog.d(TAG, hosts[i]);
            }
        }

        // The field is cleared before recycling so any late callback from the old socket fails the
        // identity check and is ignored.
        UrlLoader oldConnection = connection;
        connection = null;
        if (oldConnection != null) {
            oldConnection.recycle();
        }

        LauncherTracker.getInstance().reportConnectStart();
        UrlRouter.getInstance().load(hosts, new UrlRouter.Listener() {
            @Override
            public void onSuccess(UrlLoader connector, Response response) {
                Log.v(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                LauncherTracker.getInstance().reportConnected();
                // 连接成功，撤销之前所有的重登录请求
                reloginDelayed = false;
                pendingUid = null;
                url = connector.getUrl();
                // Set before the listener is attached and onOpen is called, so onOpen's identity
                // check passes for this connector.
                connection = connector;
                connector.setListener(SocketClient.this);
                onOpen(connector, response);
            }

            @Override
            public void onFailure() {
                // Passes a null socket, which gets past the identity check while connection is
                // still null from the reset above, so the session manager sees a close with code 0
                // and an empty reason.
                onClosed(null, 0, "");
            }
        });
    }

    boolean send(String text) {
        // Read once into a local, so the null check and the send use the same socket.
        WebSocket conn = connection;

        if (conn == null)
            return false;

        return conn.send(text);
    }

    public boolean sendMessage(Message message) {
        // Only login and handshake requests may go out before the session is logged in; any other
        // message is dropped and false is returned.
        if (message instanceof LoginRequest ||
                message instanceof HandshakeRequest ||
                SessionState.getInstance().isLoggedIn()) {
            return send(GsonHolder.gson().toJson(message));
        }
        return false;
    }

    /**
     * Returns false when there is no connection or sending throws; exceptions are only printed.
     */
    public boolean deliverBytes(byte[] bytes) {
        try {
            if (connection == null) {
                return false;
            }
            return connection.sendBytes(ByteString.of(bytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        if (connection != socket) {
            return;
        }

        DebugLog.d(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
        SocketManager.getInstance().onOpen();
    }

    @Override
    public void onMessage(WebSocket socket, ByteString bytes) {
        if (connection != socket) {
            return;
        }

        SocketManager.getInstance().onMessage(bytes);

    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        if (connection != socket) {
            return;
        }

        //正在建立Close状态
        DebugLog.d(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onClosed(WebSocket socket, int code, String reason) {
        if (connection != socket) {
            return;
        }

        // Clears the connection first so sends made while listeners react return false.
        onClosed();

        DebugLog.d(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + code + reason);

        SocketManager.getInstance().onClosed(code, reason);
        EventBus.getInstance().publish(EventType.SOCKET_CLOSED, null);
        draveZa_2.reportError(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + code + reason);
    }

    private void onClosed() {
        connection = null;
    }

    @Override
    public void onFailure(WebSocket socket, Throwable t, @Nullable Response response) {
        if (connection != socket) {
            return;
        }

        // Same order as in onClosed: the connection is dropped before the session manager and
        // event bus are told.
        onClosed();

        DebugLog.d(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));

        SocketManager.getInstance().onFailure(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));

        EventBus.getInstance().publish(EventType.SOCKET_FAILED, null);
        draveZa_2.reportError(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + t.getMessage());
    }

    /**
     * The uid becomes the fallback in resolveUid; both values are reset by the next successful
     * connect.
     */
    public void delayRelogin(String uid) {
        reloginDelayed = true;
        pendingUid = uid;
    }
}
