package socket;

import user.UserInfo;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.appsflyer.TjS2843_mushroomb_2;
import com.appsflyer.icwgJaU_mushroomb_2;
import com.appsflyer.velvaVik_2;
import com.appsflyer.draveZa_2;

import websocket.SocketListener;
import websocket.SocketConnection;
import websocket.SocketResponse;

import connector.Connection;
import connector.ConnectionPool;

import request.HandshakeRequest;
import request.LoginRequest;

import message.Message;

import buffer.ByteData;

import config.AppConfig;
import session.SocketManager;
import tracking.LauncherTracker;
import event.EventDispatcher;
import event.EventIds;
import util.DeviceUtils;
import util.LogUtils;
import util.UidUtils;

public class SocketClient extends SocketListener {
    private static String TAG = LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "");
    private static SocketClient instance;
    String[] hosts;
    private Connection connection;

    private String url = "";

    private boolean reloginDelayed = false;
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
        String binded = UserInfo.getUid();
        if (!TextUtils.isEmpty(binded)) {
            String uid = extractUid(binded);
            Log.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + uid);
            return uid;
        }
        if (pendingUid != null) {
            Log.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + pendingUid);
            return pendingUid;
        }
        String generated = UidUtils.generateUid();
        Log.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + generated);
        return generated;
    }

    private String extractUid(String src) {
        if (TextUtils.isEmpty(src))
            return "";
        if (!TextUtils.isEmpty(src) && src.contains(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""))) {
            String arr[] = src.split(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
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
            hosts = new String[AppConfig.getInstance().getSocketHosts().length];
            String query = DeviceUtils.isTablet(com.appsflyer.PLhbExn_mushroomb_2.getContext()) ? LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") : LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "");

            for (int i = 0; i < hosts.length; i++) {
                hosts[i] = AppConfig.getInstance().getSocketHosts()[i] + query + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + TjS2843_mushroomb_2.wLwpUrs_mushroomb();
                LogUtils.d(TAG, hosts[i]);
            }
        }

        Connection oldConnection = connection;
        connection = null;
        if (oldConnection != null) {
            oldConnection.recycle();
        }

        LauncherTracker.getInstance().reportConnectStart();
        ConnectionPool.getInstance().connect(hosts, new ConnectionPool.Callback() {
            @Override
            public void onSuccess(Connection connector, SocketResponse response) {
                Log.v(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                LauncherTracker.getInstance().reportPing();
                // 连接成功，撤销之前所有的重登录请求
                reloginDelayed = false;
                pendingUid = null;
                url = connector.getUrl();
                connection = connector;
                connector.setListener(SocketClient.this);
                onOpen(connector, response);
            }

            @Override
            public void onError() {
                onClose(null, 0, "");
            }
        });
    }

    boolean send(String text) {
        SocketConnection conn = connection;

        if (conn == null)
            return false;

        return conn.send(text);
    }

    public boolean sendMessage(Message message) {
        if (message instanceof LoginRequest ||
                message instanceof HandshakeRequest ||
                SessionState.getInstance().isLoggedIn()) {
            return send(icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(message));
        }
        return false;
    }

    public boolean deliverBytes(byte[] bytes) {
        try {
            if (connection == null) {
                return false;
            }
            return connection.sendBytes(ByteData.of(bytes));
        } catch (Exception e) {

        }
        return false;
    }

    @Override
    public void onOpen(SocketConnection socket, SocketResponse response) {
        if (connection != socket) {
            return;
        }

        velvaVik_2.d(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
        SocketManager.getInstance().onOpen();
    }

    @Override
    public void onMessage(SocketConnection socket, ByteData bytes) {
        if (connection != socket) {
            return;
        }

        SocketManager.getInstance().onMessage(bytes);

    }

    @Override
    public void onClosing(SocketConnection socket, int code, String reason) {
        if (connection != socket) {
            return;
        }

        //正在建立Close状态
        velvaVik_2.d(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
    }

    @Override
    public void onClose(SocketConnection socket, int code, String reason) {
        if (connection != socket) {
            return;
        }

        onClosed();

        velvaVik_2.d(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + code + reason);

        SocketManager.getInstance().onClosed(code, reason);
        EventDispatcher.getInstance().dispatch(EventIds.SOCKET_CLOSED, null);
        draveZa_2.reportError(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + code + reason);
    }

    private void onClosed() {
        connection = null;
    }

    @Override
    public void onFailure(SocketConnection socket, Throwable t, @Nullable SocketResponse response) {
        if (connection != socket) {
            return;
        }

        onClosed();

        velvaVik_2.d(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));

        SocketManager.getInstance().onFailure(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));

        EventDispatcher.getInstance().dispatch(EventIds.SOCKET_FAILED, null);
        draveZa_2.reportError(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + t.getMessage());
    }

    public void delayRelogin(String uid) {
        reloginDelayed = true;
        pendingUid = uid;
    }
}
