/*
 * Queues event messages and uploads them in batches to a server over HTTP from a dedicated
 * background thread. Reports go into a shared queue, and a send is requested by every tenth
 * enqueue, a flush, a pause, re-enabling, or a 60-second timer; each request posts message type 1
 * to the worker handler, which drains the queue and posts one JSON batch. A session fetch must
 * succeed before any batch is sent, and it seeds maxSeenId so that new reports get consecutive ids
 * above it. A failed batch goes back to the queue head with ids and retry counts cleared, and the
 * server's rejected first-attempt reports are requeued the same way.
 */
package IxdaRia;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppState;

import common.PrefsUtil;

import util.DebugLog;
import util.NetworkUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把排队的事件批量发送到服务器端
 */
public class RequestSender implements Backend {

    private static String TAG = "";
    private HandlerThread handlerThread;
    private Handler handler;
    /**
     * Shared between enqueue callers and the worker thread, and always accessed while synchronized
     * on the list itself. Requeued reports are inserted at index 0, so older events stay ahead of
     * newer ones.
     */
    private final List<PendingReport> pendingRequests = new LinkedList<PendingReport>();
    private boolean enabled = true;
    private final Map<String, List<PendingReport>> requestsByKey = new HashMap<String, List<PendingReport>>();
    /**
     * Counts enqueues since the last send triggered by the threshold, and is reset to zero when a
     * send is scheduled from enqueue.
     */
    private int pendingCount = 0;
    private final Context mContext;
    /**
     * Held for a whole drain-and-send pass in processQueue.
     */
    private final Object sendLock = new Object();
    /**
     * Becomes true only after fetchSession gets status 0. Until then processQueue fetches the
     * session instead of sending.
     */
    private boolean initialized = false;
    /**
     * Runs on the AppState handler. It requests a send and then re-posts itself, so the 60-second
     * cycle keeps going until its pending post is removed.
     */
    private final Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            scheduleSend();
            schedulePeriodic();
        }
    };
    private boolean limited = false;

    static {
        TAG = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    }

    /**
     * initHandler must come before fetchSession, because a successful fetch calls scheduleSend,
     * which posts to handler. The fetch runs synchronously on the constructing thread, and only
     * when a stored uid and token exist.
     */
    RequestSender() {
        mContext = AppState.getContext();
        limited = brataNor.PrefsUtil.isDebuggable(mContext);
        initHandler();
        schedulePeriodic();
        long id = UidStorage.getUidLong();
        String uid = UidStorage.getUidToken();
        if (id >= 0 && !TextUtils.isEmpty(uid)) {
            fetchSession();
        }
    }

    @Override
    public void enqueue(String timeStamp, jTXSM3b_mushroomb.EventMessage message, boolean flush) {
        pendingCount++;
        synchronized (pendingRequests) {
            pendingRequests.add(new PendingReport(timeStamp, message));
        }
        DebugLog.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + timeStamp);
        // With a threshold of 10, the tenth enqueue since the last reset, or any enqueue with
        // flush set, resets the counter and schedules a send. For example, three enqueues followed
        // by one with flush set sends all four.
        if ((pendingCount >= 10) || flush) {
            pendingCount = 0;
            scheduleSend();
        }
    }

    public void sendMessage(int type) {
        // Removing queued messages of the same type first means at most one unhandled send request
        // waits on the worker, so bursts of triggers collapse into one pass.
        handler.removeMessages(type);
        handler.sendEmptyMessage(type);
    }

    public void scheduleSend() {
        sendMessage(1);
    }

    private void schedulePeriodic() {
        // Removing before posting keeps a single timer pending, so each refresh restarts the
        // 60-second wait instead of stacking timers. Exceptions from AppState.getHandler are
        // swallowed.
        try {
            AppState.getHandler().removeCallbacks(periodicTask);
        } catch (Exception e) { }
        try {
            AppState.getHandler().postDelayed(periodicTask, 60 * 1000);
        } catch (Exception e) { }
    }

    private void cancelPeriodic() {
        try {
            AppState.getHandler().removeCallbacks(periodicTask);
        } catch (Exception e) { }
    }

    private void initHandler() {
        handlerThread = new HandlerThread(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
        handlerThread.start();
        // Bound to the worker looper, so processQueue and its blocking network calls run off the
        // caller's thread, one message at a time.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    processQueue();
                }
            }
        };
    }

    private void processQueue() {
        // Without network, a stored token, or a positive uid, the pass returns and leaves the
        // queue untouched for the next trigger.
        if (!NetworkUtils.isNetworkAvailable(mContext)
                || TextUtils.isEmpty(UidStorage.getUidToken())
                || UidStorage.getUidLong() <= 0) {
            DebugLog.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
            return;
        }

        // Before a session exists, the pass only tries fetchSession. On success that call
        // schedules another send, and that later pass is the one that drains the queue.
        if (!initialized) {
            fetchSession();
            return;
        }

        synchronized (sendLock) {
            // Disabling does not stop enqueue. Reports keep accumulating until setEnabled(true)
            // triggers a send.
            if (!enabled) {
                Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                return;
            }

            List<PendingReport> temp = null;
            // Moves every queued report into temp under the queue lock, so reports enqueued during
            // the slow send land in the now-empty queue rather than in this batch.
            synchronized (this.pendingRequests) {
                if (this.pendingRequests.size() == 0) {
                    return;
                }

                temp = new LinkedList<PendingReport>();
                Iterator<PendingReport> iterator = this.pendingRequests.iterator();
                while (iterator.hasNext()) {
                    PendingReport request = iterator.next();
                    temp.add(request);
                    iterator.remove();
                }
            }

            if (!temp.isEmpty()) {
                // Holds the same report objects in a separate list, kept for putting the batch
                // back on failure.
                final List<PendingReport> fTemp = new LinkedList<PendingReport>(temp);
                boolean bRet = sendBatch(temp);
                // Clearing ids makes the next attempt assign fresh ones above maxSeenId. Inserting
                // at index 0 keeps these reports ahead of anything enqueued meanwhile.
                if (!bRet) {
                    // 失败了，重置后放回队列
                    Iterator<PendingReport> iterator = fTemp.iterator();
                    while (iterator.hasNext()) {
                        PendingReport request = iterator.next();
                        request.setUniqueId(0L);
                        request.setRetryCount(0);
                    }
                    synchronized (pendingRequests) {
                        pendingRequests.addAll(0, fTemp);
                    }
                    temp.clear();
                }
            }

        }
    }

    /**
     * Returns true only when the reply parses and its status is 0. A JSON build error, a null
     * body, a non-zero status or a parse exception all return false, so the caller requeues the
     * whole batch.
     */
    private boolean sendBatch(List<PendingReport> fTemp) {
        long id = UidStorage.getUidLong();
        String appName = brataNor.PrefsUtil.getVerName(AppState.getContext());
        int verCode = brataNor.PrefsUtil.getVerCode(AppState.getContext());

        long maxId = -1;
        long lastId;
        int reportTime = PrefsUtil.getCurrentTime();
        JSONArray jsonArray = new JSONArray();
        JSONObject params = new JSONObject();

        try {
            Iterator<PendingReport> iterator = fTemp.iterator();
            // New ids continue from the highest id seen. For example, with maxSeenId at 40, two
            // new reports get 41 and 42 and maxSeenId ends at 42.
            maxId = getMaxSeenId();
            lastId = maxId;
            while (iterator.hasNext()) {
                PendingReport request = iterator.next();

                // Incremented before the send, so a report on its first attempt carries 1 when
                // handleResponse checks it.
                request.setRetryCount(request.getRetryCount() + 1);

                if (request.getUniqueId() == 0) {
                    // 新请求分配下一个 id
                    maxId++;
                    updateMaxSeenId(maxId);
                    request.setUniqueId(maxId);
                }
                // lastId ends as the final report's id, not necessarily the largest. For an empty
                // list it stays at maxSeenId.
                lastId = request.getUniqueId();

                JSONObject data = new JSONObject();
                data.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), request.getUniqueId());
                data.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), request.getCreatedTime());
                data.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), request.getId());
                data.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), request.getMessage().toJSONObject());

                jsonArray.put(data);
            }

            params.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), id);
            params.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), UidStorage.getUidToken());
            params.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), lastId);
            params.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), reportTime);
            params.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), appName);
            params.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), verCode);
            params.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), jsonArray.toString());

            // Keeps the request id strictly increasing and never below the wall clock. For
            // example, a stored 1000 with the clock at 5000 gives 5000, and a second send in the
            // same millisecond gives 5001.
            this.id++;
            long nowtime = System.currentTimeMillis();
            if (this.id < nowtime) {
                this.id = nowtime;
            }
            params.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), this.id);
            Log.d(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + lastId + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + this.id);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        String postData = params.toString();
        if (DebugLog.getDebug()) {
            DebugLog.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + postData);
        }

        String url = buildCheckUrl("");
        String responseStr = SelteTra.HttpHelper.postBody(url, postData);
        if (DebugLog.getDebug()) {
            DebugLog.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + responseStr);
        }
        // A null body counts as failure. The URL is logged, and any exception from logging is
        // caught so the method still returns false.
        if (responseStr == null) {
            try {
                SelteTra.LogHelper.log(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + url);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        try {
            JSONObject responseObj = new JSONObject(responseStr);
            long statusCode = responseObj.getLong(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
            if (statusCode == 0) {
                responseObj = responseObj.getJSONObject(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                // Passes only the inner object and the same report objects that were sent, so the
                // server's result ids can be matched against them.
                handleResponse(responseObj, fTemp);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // 更新最大 id，并把第一次发送就失败的请求重新排队
    private void handleResponse(JSONObject responseObj, List<PendingReport> fTemp) {
        try {
            // getLong, getString and getJSONArray throw on a missing key. The catch then skips
            // everything after it, including the maxSeenId update and any requeue.
            long maxUniqueid = responseObj.getLong(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));

            String userStatus = responseObj.getString(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));

            JSONArray tempJsonarray = responseObj.getJSONArray(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));

            final List<PendingReport> temp = new LinkedList<PendingReport>();
            if ((tempJsonarray != null) && (tempJsonarray.length() > 0)
                    && (fTemp != null) && (fTemp.size() > 0)) {
                for (int i=0; i<tempJsonarray.length(); i++) {
                    JSONObject resultObj = tempJsonarray.getJSONObject(i);
                    long rUniqueid = resultObj.getLong(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                    int rStatus = resultObj.getInt(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                    // Status -1 marks a rejected report. The matching sent report is requeued only
                    // when its retry count is exactly 1, with its id and count cleared; any other
                    // count drops it.
                    if (rStatus == -1) {
                        Log.d(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + rUniqueid);
                        Iterator<PendingReport> iterator = fTemp.iterator();
                        while (iterator.hasNext()) {
                            PendingReport request = iterator.next();
                            if (request.getUniqueId() == rUniqueid) {
                                Log.d(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + rUniqueid + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + request.getRetryCount());
                                // 两次就放弃了
                                if (request.getRetryCount() == 1) {
                                    request.setUniqueId(0L);
                                    request.setRetryCount(0);
                                    temp.add(request);
                                }
                            }
                        }
                    }
                }
            }

            // updateMaxSeenId only moves upward, so a server value below the locally assigned ids
            // is ignored.
            updateMaxSeenId(maxUniqueid);

            if (!temp.isEmpty()) {
                synchronized (pendingRequests) {
                    pendingRequests.addAll(0, temp);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes reports whose id is nonzero and not greater than timestamp, and keeps unassigned
     * ones. For example, timestamp 50 removes ids 1 through 50 and keeps ids 0 and 51.
     */
    private void removeExpired(List<PendingReport> requests, int timestamp) {
        Iterator<PendingReport> iterator = requests.iterator();
        while (iterator.hasNext()) {
            PendingReport request = iterator.next();
            if ((request.getUniqueId() == 0)
                    || (timestamp < request.getUniqueId())) {
                continue;
            }
            Log.d(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + request.getUniqueId());
            iterator.remove();
        }
    }

    /**
     * A null map is a no-op. Each list is pruned in place, and map entries whose list ends up
     * empty are removed.
     */
    private void removeExpired(Map<Long, List<PendingReport>> requestsByTimestampKey, int timestamp) {
        if (requestsByTimestampKey == null) {
            return;
        }
        Iterator<Map.Entry<Long, List<PendingReport>>> iterator = requestsByTimestampKey.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Long, List<PendingReport>> entry = iterator.next();
            List<PendingReport> requests = entry.getValue();
            removeExpired(requests, timestamp);
            if (requests.isEmpty()) {
                iterator.remove();
            }
        }
    }

    /**
     * 重置重试计数并立即发送
     */
    @Override
    public void triggerSync() {
        // This clears the instance field, which is separate from each report's own retry count.
        retryCount = 0;
        scheduleSend();
    }

    /**
     * 立即触发发送
     */
    @Override
    public void flush() {
        scheduleSend();
    }

    /**
     * 设置是否允许发送；允许时立即触发发送
     */
    @Override
    public void setEnabled(boolean b) {
        enabled = b;
        if (enabled) {
            scheduleSend();
        }
    }

    @Override
    public void refresh() {
        // Restarts the 60-second timer from now.
        schedulePeriodic();
    }

    /**
     * Reads the base URL from prefs (default empty) and splits it into scheme, host, path and
     * query. queryAppend is added to an existing query after a separator, or used alone, and the
     * parts are joined with append. Any exception returns the empty string.
     */
    private String buildUrl(String append, String queryAppend) {
        String ret = "";
        try {
            String originalUrl = PrefsUtil.getByKey(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), "");
            if (DebugLog.getDebug()) {
                Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + originalUrl);
            }

            Uri originalUri = Uri.parse(originalUrl);
            String scheme = originalUri.getScheme();
            String host = originalUri.getHost();
            String path = originalUri.getPath();
            String query = originalUri.getQuery();
            if (!TextUtils.isEmpty(queryAppend)) {
                if (!TextUtils.isEmpty(query) && !TextUtils.equals(query, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
                    query += LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + queryAppend;
                } else {
                    query = queryAppend;
                }
            }

            if (DebugLog.getDebug()) {
                Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + scheme + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + host + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + path + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + query);
            }

            // Drops one trailing slash, so a path of /api/ becomes /api before append is added.
            if (!TextUtils.isEmpty(path) && (path.length() > 0) && (path.charAt(path.length() - 1) == '/')) {
                path = path.substring(0, path.length() - 1);
            }
            ret = scheme + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + host + path + append + (TextUtils.isEmpty(query) ? "" : LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + query);

            if (DebugLog.getDebug()) {
                Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + append + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + ret);
            }
        } catch (Exception e) {
        }

        return ret;
    }

    private String buildSendUrl(String queryAppend) {
        return buildUrl(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), queryAppend);
    }

    private String buildCheckUrl(String queryAppend) {
        return buildUrl(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), queryAppend);
    }

    /**
     * Sends a GET carrying the uid, token and current time. On status 0 it seeds maxSeenId with
     * the returned id, sets initialized and schedules a send. On a non-zero status or null body it
     * logs and leaves initialized false, so the next processQueue pass retries.
     */
    private void fetchSession() {
        if (initialized) {
            return ;
        }

        try {
            String url = buildSendUrl(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + UidStorage.getUidLong() + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + UidStorage.getUidToken() + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + System.currentTimeMillis());
            String responseStr = SelteTra.HttpHelper.fetchBody(url);
            if (responseStr != null) {
                JSONObject responseObj = new JSONObject(responseStr);
                long statusCode = responseObj.getLong(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                if (statusCode == 0) {
                    responseObj = responseObj.getJSONObject(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                    long uid = responseObj.getLong(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                    updateMaxSeenId(uid);
                    initialized = true;
                    scheduleSend();
                    Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + uid);
                } else {
                    try {
                        SelteTra.LogHelper.log(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + statusCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                try {
                    SelteTra.LogHelper.log(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateMaxSeenId(long maxId) {
        // Keeps the larger value. For example, 42 followed by 30 stays 42.
        if (this.maxSeenId < maxId) {
            this.maxSeenId = maxId;
        } else {
            Log.d(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
        }
    }

    private long getMaxSeenId() {
        return this.maxSeenId;
    }

    private long maxSeenId = 0;
    /**
     * Seeded with the wall clock in milliseconds and advanced by sendBatch for each request.
     */
    private long id = System.currentTimeMillis();
    int retryCount = 0;
    long lastSentAt = 0;

    @Override
    public void onPause() {
        // Requests a send so queued reports go out when the app pauses.
        scheduleSend();
    }

    @Override
    public void onResume() {
    }
}
