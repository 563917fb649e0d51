/*
 * Estimates the server's clock by storing the local clock minus the last server time received and
 * subtracting that offset from the local clock on each read. init subscribes to received messages,
 * seeds the offset from the device clock, then starts a heartbeat on the main looper every six
 * seconds; messages of the matching type have their JSON body parsed and reset the offset.
 */
package servertime;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.GsonHolder;

import draveZa.EventBus;
import draveZa.Listener;
import draveZa.EventType;
import message.ServerMessage;
import socket.SocketClient;
import request.HeartbeatRequest;
import model.ServerTimeResponse;
import strings.StringDecoder;

public class ServerTimeManager implements Listener {

    private static ServerTimeManager instance;

    private long serverTimeMillis; // the server's time, in milliseconds
    /**
     * Example: local clock 1,000,500 ms at a sync with server time 1000 s gives 500; at local
     * 1,002,500 getServerTime returns 1,002,000.
     */
    private long localOffset = 0;  // local clock minus server clock

    private Handler handler = new Handler(Looper.getMainLooper());
    public static final long SYNC_INTERVAL_MS = 6000;

    /**
     * Reposts itself after each send, so heartbeats keep repeating at SYNC_INTERVAL_MS.
     */
    private Runnable syncRunnable = new Runnable() {
        @Override
        public void run() {
            // send a heartbeat
            SocketClient.getInstance().sendMessage(new HeartbeatRequest());

            // schedule the next heartbeat
            handler.postDelayed(this, SYNC_INTERVAL_MS);
        }
    };

    public void init() {
        EventBus.getInstance().subscribe(this, EventType.MESSAGE_RECEIVED);
        // until the server answers, the device's clock
        setServerTime((int) (System.currentTimeMillis() / 1000));
        // start the heartbeats
        handler.postDelayed(syncRunnable, SYNC_INTERVAL_MS);
    }

    public static ServerTimeManager getInstance() {
        if (instance == null) {
            instance = new ServerTimeManager();
        }
        return instance;
    }

    private long localTimeMillis() {
        return System.currentTimeMillis();
    }

    public void setServerTime(int serverTimeInSeconds) {
        // The long literal keeps the product from overflowing int once seconds exceed about
        // 2,147,483.
        serverTimeMillis = serverTimeInSeconds * 1000L;
        // the offset: local time minus the server's at this sync
        localOffset = localTimeMillis() - serverTimeMillis;
    }

    public long getServerTime() {
        long now = localTimeMillis();
        return now - localOffset; // the server's time now, estimated
    }

    @Override
    public void onEvent(EventType id, Object data) {
        switch (id) {
            case MESSAGE_RECEIVED:
                // The cast relies on MESSAGE_RECEIVED events carrying a ServerMessage; other event
                // types fall through.
                handleMessage((ServerMessage) data);
                break;
        }
    }

    private void handleMessage(ServerMessage msg) {
        // only the server-time messages are handled
        if (msg.type.equals(StringDecoder.decode(new byte[]{}, ""))) {
            this.syncFromJson(msg.body);
        }
    }

    private void syncFromJson(String json) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        ServerTimeResponse response = GsonHolder.gson().fromJson(json, ServerTimeResponse.class);
        // A response with a non-empty error keeps the previous offset.
        if (!TextUtils.isEmpty(response.error)) {
            return;
        }
        setServerTime(response.data.time);
    }
}
