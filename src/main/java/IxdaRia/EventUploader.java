/*
 * Queues event reports from any thread and sends them in batches to a server from a background
 * thread. enqueue adds a report to a shared, locked list and posts message 1, which the handler
 * thread turns into a call to flush. flush takes a snapshot of the list, and upload builds the
 * body with buildRequest, posts it, and puts reports back at the head of the list when a step
 * fails. buildRequest numbers reports from a counter kept in preferences. init must run before
 * enqueue.
 */
package IxdaRia;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppState;

import common.PrefsUtil;

import util.DebugLog;
import util.NetworkUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EventUploader {
    private static String TAG = LIg74Ea_mushroomb.Decoder.decode(new byte[]{},"");
    /**
     * Shared by caller threads and the handler thread, so every access synchronizes on the list
     * itself. Failed batches go back at index 0, which keeps them ahead of newer reports.
     */
    private final List<PendingReport> pendingEvents = new LinkedList<>();
    private Context mContext;
    private Handler handler;
    private HandlerThread handlerThread;

    public EventUploader() {
        mContext = AppState.getContext();
    }

    /**
     * Until this runs, handler is null and enqueue would throw. Message 1 is then handled on this
     * thread, which keeps network calls off the caller's thread.
     */
    public void init() {
        handlerThread = new HandlerThread(LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""));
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

    /**
     * Drops any waiting flush and stops the looper. Reports still in pendingEvents stay in memory,
     * but nothing sends them afterwards.
     */
    void close() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

    void enqueue(String eventName, jTXSM3b_mushroomb.EventMessage eventValues) {
        synchronized (pendingEvents) {
            pendingEvents.add(new PendingReport(eventName, eventValues));
        }
        DebugLog.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""));
        // Sending is triggered only here, so reports left queued by a skipped or failed flush go
        // out with the next enqueue.
        scheduleMessage(1);
    }

    /**
     * Removing the waiting message first merges a burst of calls: five enqueues before the thread
     * wakes give one flush that sends all five.
     */
    void scheduleMessage(int msgType) {
        handler.removeMessages(msgType);
        handler.sendEmptyMessage(msgType);
    }

    private void flush() {
        List<PendingReport> events;
        // Returning here leaves the queue untouched, so the reports wait for a later flush.
        if (!NetworkUtils.isNetworkAvailable(mContext) || TextUtils.isEmpty(UidStorage.getUid())) {
            DebugLog.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""));
            return;
        }
        synchronized (pendingEvents) {
            if (pendingEvents.size() == 0) {
                return;
            }
            // Copying and clearing under the lock lets the upload run without holding it, so
            // enqueue is not blocked by network work.
            events = new LinkedList<>(pendingEvents);
            pendingEvents.clear();
        }

        upload(events);
    }

    private void upload(List<PendingReport> events) {
        // Captured before buildRequest assigns ids, so this holds exactly the reports numbered in
        // this batch.
        List<PendingReport> eventsToClear = new LinkedList<>();
        for (PendingReport e : events) {
            if (e.getUniqueId() == 0) {
                eventsToClear.add(e);
            }
        }
        JSONObject object = buildRequest(events);
        if (object == null) {
            DebugLog.e(TAG,LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""));
            synchronized (pendingEvents) {
                pendingEvents.addAll(0, events);
            }
            return;
        }
        String body = object.toString();
        DebugLog.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{},"") + body);
        //上傳，檢查結果
        String result = PrefsUtil.postHttp(buildUrl(LIg74Ea_mushroomb.Decoder.decode(new byte[]{},"")), body);
        if (result == null) {
            DebugLog.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{},"") + body);
            synchronized (pendingEvents) {
                //若發生錯誤，則存入緩存，待下一次調用時一起發送
                pendingEvents.addAll(0, events);
            }
        } else {
            try {
                JSONObject jo = new JSONObject(result);
                int status = jo.getInt(LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""));
                DebugLog.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{},"") + result);
                // Only status 0 and -1 lead to further handling. For any other status the batch is
                // logged and not queued again.
                if (status != 0) {
                    Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{},"") + result);
                }
                if (status == -1) {
                    //重置counter，並將原本未編號的事件重新排入佇列
                    saveCounter(0L);
                    // Reports that had an id before this batch are not requeued. Only newly
                    // numbered ones return with id 0, to be renumbered from a fresh server
                    // counter.
                    for (PendingReport e : eventsToClear) {
                        e.setUniqueId(0L);
                    }
                    synchronized (pendingEvents) {
                        pendingEvents.addAll(0, eventsToClear);
                    }
                }
            } catch (JSONException e) {
                // An unreadable response is treated like no response, and the whole batch is
                // queued again.
                e.printStackTrace();
                synchronized (pendingEvents) {
                    pendingEvents.addAll(0, events);
                }
            }
        }
    }

    /**
     * Returns null if the counter request fails, its status is not 0, or building the JSON throws;
     * upload then requeues the batch.
     */
    private JSONObject buildRequest(List<PendingReport> events) {
        String uid = UidStorage.getUid();
        int currentTime = PrefsUtil.getCurrentTime();
        JSONArray jsonArray = new JSONArray();
        JSONObject object = new JSONObject();
        try {
            //上傳uid，獲得計數
            long counter = loadCounter();
            // A stored 0 means no counter is known, either on first use or after upload reset it,
            // so the uid is posted to get a starting value.
            if (counter == 0L) {
                JSONObject obj = new JSONObject();
                obj.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""), uid);
                DebugLog.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""));
                String result = PrefsUtil.postHttp(buildUrl(LIg74Ea_mushroomb.Decoder.decode(new byte[]{},"")), obj.toString());
                if (result == null) {
                    DebugLog.e(TAG,LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""));
                    return null;
                }
                JSONObject jo = new JSONObject(result);
                int status = jo.optInt(LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""));
                if (status != 0) {
                    DebugLog.e(TAG,LIg74Ea_mushroomb.Decoder.decode(new byte[]{},"")+ status);
                    return null;
                }
                counter = jo.optLong(LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""));
            }
            // The request carries the next counter value; events are numbered from the same value on
            long nextCounter = counter + 1L;
            object.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""), nextCounter);
            DebugLog.v(TAG,LIg74Ea_mushroomb.Decoder.decode(new byte[]{},"") + nextCounter + LIg74Ea_mushroomb.Decoder.decode(new byte[]{},"")+ events.size());

            // Reports that already carry an id keep it and do not advance the counter. Example: a
            // stored counter of 5 and three new reports give ids 6, 7 and 8, nextCounter 6, and 8
            // is saved.
            for (PendingReport e : events) {
                if (e.getUniqueId() == 0L) {
                    counter++;
                    e.setUniqueId(counter);
                }
                JSONObject obj = new JSONObject();
                obj.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""), e.getUniqueId());
                obj.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""), e.getCreatedTime());
                obj.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""), e.getId());
                obj.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""), e.getMessage().toJSONObject());
                jsonArray.put(obj);
            }

            // Saved before the batch is posted, so ids used here are not handed out again when the
            // post returns nothing.
            saveCounter(counter);

            object.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""), currentTime);
            object.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""), uid);
            object.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""), jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return object;
    }

    private long loadCounter() {
        // Defaults to 0L when nothing is stored, which buildRequest reads as no counter yet.
        return PrefsUtil.getByKey(mContext, LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""), 0L);
    }

    private void saveCounter(long counter) {
        PrefsUtil.putAndCommitKey(mContext, LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""), counter);
    }

    private String buildUrl(String apiType) {
        // Prefixes apiType with a base value stored in preferences. With nothing stored, the
        // result is apiType alone.
        return PrefsUtil.getByKey(mContext, LIg74Ea_mushroomb.Decoder.decode(new byte[]{},""), "") + apiType;
    }
}
