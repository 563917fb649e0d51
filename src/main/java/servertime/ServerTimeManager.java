package servertime;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.icwgJaU_mushroomb_2;

import draveZa.EventBus;
import draveZa.Listener;
import draveZa.ZalteTia_2;
import message.ServerMessage;
import socket.SocketClient;
import request.HeartbeatRequest;
import model.ServerTimeResponse;
import strings.StringDecoder;

public class ServerTimeManager implements Listener {

    private static ServerTimeManager instance;

    private long serverTimeMillis; // server time dalam milidetik
    private long localOffset = 0;  // selisih waktu offline

    private Handler handler = new Handler(Looper.getMainLooper());
    public static final long SYNC_INTERVAL_MS = 6000;

    private Runnable syncRunnable = new Runnable() {
        @Override
        public void run() {
            // Kirim heartbeat
            SocketClient.getInstance().sendMessage(new HeartbeatRequest());

            // Jadwalkan heartbeat berikutnya
            handler.postDelayed(this, SYNC_INTERVAL_MS);
        }
    };

    public void init() {
        EventBus.getInstance().subscribe(this, ZalteTia_2.MESSAGE_RECEIVED);
        // default offline = device
        setServerTime((int) (System.currentTimeMillis() / 1000));
        // Mulai interval heartbeat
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
        serverTimeMillis = serverTimeInSeconds * 1000L;
        // selisih offline = waktu lokal - server saat sync
        localOffset = localTimeMillis() - serverTimeMillis;
    }

    public long getServerTime() {
        long now = localTimeMillis();
        return now - localOffset; // estimasi server time sekarang
    }

    @Override
    public void onEvent(ZalteTia_2 id, Object data) {
        switch (id) {
            case MESSAGE_RECEIVED:
                handleMessage((ServerMessage) data);
                break;
        }
    }

    private void handleMessage(ServerMessage msg) {
        // hanya pesan dengan tipe waktu server yang diproses
        if (msg.type.equals(StringDecoder.decode(new byte[]{}, ""))) {
            this.syncFromJson(msg.body);
        }
    }

    private void syncFromJson(String json) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        ServerTimeResponse response = icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().fromJson(json, ServerTimeResponse.class);
        if (!TextUtils.isEmpty(response.error)) {
            return;
        }
        setServerTime(((ServerTimeResponse.Data) response.data).time);
    }
}
