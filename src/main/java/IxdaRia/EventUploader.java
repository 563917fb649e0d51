package IxdaRia;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.velvaVik_2;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EventUploader {
    private static String TAG = LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},"");
    private final List<I7pAt8w_mushroomb_2> pendingEvents = new LinkedList<>();
    private Context mContext;
    private Handler handler;
    private HandlerThread handlerThread;

    public EventUploader() {
        mContext = ElvoVan_2.getContext();
    }

    public void init() {
        handlerThread = new HandlerThread(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        flush();
                        break;
                }
            }
        };
    }

    void close() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(handler);
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    void enqueue(String eventName, jTXSM3b_mushroomb.ElvoVan_2 eventValues) {
        synchronized (pendingEvents) {
            pendingEvents.add(new I7pAt8w_mushroomb_2(eventName, eventValues));
        }
        velvaVik_2.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""));
        scheduleMessage(1);
    }

    void scheduleMessage(int msgType) {
        handler.removeMessages(msgType);
        handler.sendEmptyMessage(msgType);
    }

    private void flush() {
        List<I7pAt8w_mushroomb_2> events;
        if (!SolreRo_2.gIr7vkQ_mushroomb(mContext) || TextUtils.isEmpty(PLhbExn_mushroomb_2.getUid())) {
            velvaVik_2.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""));
            return;
        }
        synchronized (pendingEvents) {
            if (pendingEvents.size() == 0) {
                return;
            }
            events = new LinkedList<>(pendingEvents);
            pendingEvents.clear();
        }

        upload(events);
    }

    private void upload(List<I7pAt8w_mushroomb_2> events) {
        List<I7pAt8w_mushroomb_2> eventsToClear = new LinkedList<>();
        for (I7pAt8w_mushroomb_2 e : events) {
            if (e.mCdn8Rb_mushroomb() == 0) {
                eventsToClear.add(e);
            }
        }
        JSONObject object = buildRequest(events);
        if (object == null) {
            velvaVik_2.e(TAG,LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""));
            synchronized (pendingEvents) {
                pendingEvents.addAll(0, events);
            }
            return;
        }
        String p = object.toString();
        velvaVik_2.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},"") + p);
        //上傳，檢查結果
        String result = xmQA09h_mushroomb_2.postHttp(buildUrl(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},"")), p);
        if (result == null) {
            velvaVik_2.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},"") + p);
            synchronized (pendingEvents) {
                //若發生錯誤，則存入緩存，待下一次調用時一起發送
                pendingEvents.addAll(0, events);
            }
        } else {
            try {
                JSONObject jo = new JSONObject(result);
                int status = jo.getInt(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""));
                velvaVik_2.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},"") + result);
                if (status != 0) {
                    Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},"") + result);
                }
                if (status == -1) {
                    //重置counter，並將原本未編號的事件重新排入佇列
                    saveCounter(0L);
                    for (I7pAt8w_mushroomb_2 e : eventsToClear) {
                        e.LIg74Ea_mushroomb(0L);
                    }
                    synchronized (pendingEvents) {
                        pendingEvents.addAll(0, eventsToClear);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private JSONObject buildRequest(List<I7pAt8w_mushroomb_2> events) {
        String uid = PLhbExn_mushroomb_2.getUid();
        int currentTime = xmQA09h_mushroomb_2.getCurrentTime();
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            //上傳uid，獲得計數
            long counter = loadCounter();
            if (counter == 0L) {
                JSONObject obj = new JSONObject();
                obj.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""), uid);
                velvaVik_2.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""));
                String result = xmQA09h_mushroomb_2.postHttp(buildUrl(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},"")), obj.toString());
                if (result == null) {
                    velvaVik_2.e(TAG,LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""));
                    return null;
                }
                JSONObject jo = new JSONObject(result);
                int status = jo.optInt(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""));
                if (status != 0) {
                    velvaVik_2.e(TAG,LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},"")+ status);
                    return null;
                }
                counter = jo.optLong(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""));
            }
            // The request carries the next counter value; events are numbered from the same value on
            long nextCounter = counter + 1L;
            object.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""), nextCounter);
            velvaVik_2.v(TAG,LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},"") + nextCounter + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},"")+ events.size());

            for (I7pAt8w_mushroomb_2 e : events) {
                if (e.mCdn8Rb_mushroomb() == 0L) {
                    counter++;
                    e.LIg74Ea_mushroomb(counter);
                }
                JSONObject obj = new JSONObject();
                obj.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""), e.mCdn8Rb_mushroomb());
                obj.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""), e.lpt7r1R_mushroomb());
                obj.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""), e.VavzkGl_mushroomb());
                obj.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""), e.zIEDXXA_mushroomb().toJSONObject());
                jsonArray.put(obj);
            }

            saveCounter(counter);

            object.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""), currentTime);
            object.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""), uid);
            object.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""), jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private long loadCounter() {
        return xmQA09h_mushroomb_2.getByKey(mContext, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""), 0L);
    }

    private void saveCounter(long counter) {
        xmQA09h_mushroomb_2.putAndCommitKey(mContext, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""), counter);
    }

    private String buildUrl(String apiType) {
        return xmQA09h_mushroomb_2.getByKey(mContext, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},""), "") + apiType;
    }
}
