package IxdaRia;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.velvaVik_2;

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
public class RequestSender implements icwgJaU_mushroomb_2 {

    private static String TAG = "";
    private HandlerThread handlerThread;
    private Handler handler;
    private final List<I7pAt8w_mushroomb_2> pendingRequests = new LinkedList<I7pAt8w_mushroomb_2>();
    private boolean enabled = true;
    private final Map<String, List<I7pAt8w_mushroomb_2>> requestsByKey = new HashMap<String, List<I7pAt8w_mushroomb_2>>();
    private int pendingCount = 0;
    private final Context mContext;
    private final Object sendLock = new Object();
    private boolean initialized = false;
    private final Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            scheduleSend();
            schedulePeriodic();
        }
    };
    private boolean limited = false;

    static {
        TAG = LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "");
    }

    RequestSender() {
        mContext = ElvoVan_2.getContext();
        limited = ZalteTia_2.ZalteTia(mContext);
        initHandler();
        schedulePeriodic();
        long id = PLhbExn_mushroomb_2.dzJbEIO_mushroomb();
        String uid = PLhbExn_mushroomb_2.snx3c3S_mushroomb();
        if (id >= 0 && !TextUtils.isEmpty(uid)) {
            fetchSession();
        }
    }

    @Override
    public void LIg74Ea_mushroomb(String timeStamp, jTXSM3b_mushroomb.ElvoVan_2 callback, boolean flush) {
        pendingCount++;
        synchronized (pendingRequests) {
            pendingRequests.add(new I7pAt8w_mushroomb_2(timeStamp, callback));
        }
        velvaVik_2.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + timeStamp);
        if ((pendingCount >= 10) || flush) {
            pendingCount = 0;
            scheduleSend();
        }
    }

    public void sendMessage(int type) {
        handler.removeMessages(type);
        handler.sendEmptyMessage(type);
    }

    public void scheduleSend() {
        sendMessage(1);
    }

    private void schedulePeriodic() {
        try {
            ElvoVan_2.getHandler().removeCallbacks(periodicTask);
        } catch (Exception e) { }
        try {
            ElvoVan_2.getHandler().postDelayed(periodicTask, 60 * 1000);
        } catch (Exception e) { }
    }

    private void cancelPeriodic() {
        try {
            ElvoVan_2.getHandler().removeCallbacks(periodicTask);
        } catch (Exception e) { }
    }

    private void initHandler() {
        handlerThread = new HandlerThread(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
        handlerThread.start();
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
        if (!SolreRo_2.gIr7vkQ_mushroomb(mContext)
                || TextUtils.isEmpty(PLhbExn_mushroomb_2.snx3c3S_mushroomb())
                || PLhbExn_mushroomb_2.dzJbEIO_mushroomb() <= 0) {
            velvaVik_2.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
            return;
        }

        if (!initialized) {
            fetchSession();
            return;
        }

        synchronized (sendLock) {
            if (!enabled) {
                Log.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                return;
            }

            String reportIdStr = id + "";

            List<I7pAt8w_mushroomb_2> temp = null;
            synchronized (this.pendingRequests) {
                if (this.pendingRequests.size() == 0) {
                    return;
                }

                temp = new LinkedList<I7pAt8w_mushroomb_2>();
                String tempReportIdStr = id + "";

                Iterator<I7pAt8w_mushroomb_2> iterator = this.pendingRequests.iterator();
                while (iterator.hasNext()) {
                    I7pAt8w_mushroomb_2 Request = iterator.next();
                    temp.add(Request);
                    iterator.remove();
                }
            }

            if (!temp.isEmpty()) {
                final List<I7pAt8w_mushroomb_2> fTemp = new LinkedList<I7pAt8w_mushroomb_2>(temp);
                boolean bRet = sendBatch(temp);
                if (!bRet) {
                    // 失败了，重置后放回队列
                    Iterator<I7pAt8w_mushroomb_2> iterator = fTemp.iterator();
                    while (iterator.hasNext()) {
                        I7pAt8w_mushroomb_2 Request = iterator.next();
                        Request.LIg74Ea_mushroomb(0L);
                        Request.rhUHz8D_mushroomb(0);
                    }
                    synchronized (pendingRequests) {
                        pendingRequests.addAll(0, fTemp);
                    }
                    temp.clear();
                }
            }

        }
    }

    private boolean sendBatch(List<I7pAt8w_mushroomb_2> fTemp) {
        long id = PLhbExn_mushroomb_2.dzJbEIO_mushroomb();
        String appName = ZalteTia_2.getVerName(ElvoVan_2.getContext());
        int verCode = ZalteTia_2.getVerCode(ElvoVan_2.getContext());

        long maxId = -1;
        long lastId;
        int reportTime = xmQA09h_mushroomb_2.getCurrentTime();
        JSONArray jsonArray = new JSONArray();
        JSONObject params = new JSONObject();

        try {
            Iterator<I7pAt8w_mushroomb_2> iterator = fTemp.iterator();
            maxId = getMaxSeenId();
            lastId = maxId;
            while (iterator.hasNext()) {
                I7pAt8w_mushroomb_2 request = iterator.next();

                request.rhUHz8D_mushroomb(request.N6WoGnU_mushroomb() + 1);

                long curUniqueid = request.mCdn8Rb_mushroomb();
                if (curUniqueid == 0) {
                    // 新请求分配下一个 id
                    maxId++;
                    updateMaxSeenId(maxId);
                    request.LIg74Ea_mushroomb(maxId);
                }
                lastId = request.mCdn8Rb_mushroomb();

                JSONObject data = new JSONObject();
                data.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), request.mCdn8Rb_mushroomb());
                data.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), request.lpt7r1R_mushroomb());
                data.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), request.VavzkGl_mushroomb());
                data.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), request.zIEDXXA_mushroomb().toJSONObject());

                jsonArray.put(data);
            }

            params.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), id);
            params.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), PLhbExn_mushroomb_2.snx3c3S_mushroomb());
            params.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), lastId);
            params.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), reportTime);
            params.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), appName);
            params.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), verCode);
            params.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), jsonArray.toString());

            this.id++;
            long nowtime = System.currentTimeMillis();
            if (this.id < nowtime) {
                this.id = nowtime;
            }
            params.put(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), this.id);
            Log.d(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + lastId + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + this.id);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        String postData = params.toString();
        if (velvaVik_2.getDebug()) {
            velvaVik_2.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + postData);
        }

        String url = buildCheckUrl("");
        String responseStr = SelteTra.ZalteTia_2.nroWcsu_mushroomb(url, postData);
        if (velvaVik_2.getDebug()) {
            velvaVik_2.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + responseStr);
        }
        if (responseStr == null) {
            try {
                SelteTra.LIg74Ea_mushroomb_2.LIg74Ea_mushroomb(ElvoVan_2.getContext(), LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + url);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        try {
            JSONObject responseObj = new JSONObject(responseStr);
            long statusCode = responseObj.getLong(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
            if (statusCode == 0) {
                responseObj = responseObj.getJSONObject(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                handleResponse(responseObj, fTemp);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    // 更新最大 id，并把第一次发送就失败的请求重新排队
    private void handleResponse(JSONObject responseObj, List<I7pAt8w_mushroomb_2> fTemp) {
        try {
            long maxUniqueid = responseObj.getLong(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));

            String userStatus = responseObj.getString(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));

            JSONArray tempJsonarray = responseObj.getJSONArray(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));

            final List<I7pAt8w_mushroomb_2> temp = new LinkedList<I7pAt8w_mushroomb_2>();
            if ((tempJsonarray != null) && (tempJsonarray.length() > 0)
                    && (fTemp != null) && (fTemp.size() > 0)) {
                for (int i=0; i<tempJsonarray.length(); i++) {
                    JSONObject resultObj = tempJsonarray.getJSONObject(i);
                    long rUniqueid = resultObj.getLong(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                    int rStatus = resultObj.getInt(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                    if (rStatus == -1) {
                        Log.d(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + rUniqueid);
                        Iterator<I7pAt8w_mushroomb_2> iterator = fTemp.iterator();
                        while (iterator.hasNext()) {
                            I7pAt8w_mushroomb_2 request = iterator.next();
                            if (request.mCdn8Rb_mushroomb() == rUniqueid) {
                                Log.d(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + rUniqueid + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + request.N6WoGnU_mushroomb());
                                // 两次就放弃了
                                if (request.N6WoGnU_mushroomb() == 1) {
                                    request.LIg74Ea_mushroomb(0L);
                                    request.rhUHz8D_mushroomb(0);
                                    temp.add(request);
                                }
                            }
                        }
                    }
                }
            }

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

    private void removeExpired(List<I7pAt8w_mushroomb_2> requests, int timestamp) {
        Iterator<I7pAt8w_mushroomb_2> iterator = requests.iterator();
        while (iterator.hasNext()) {
            I7pAt8w_mushroomb_2 request = iterator.next();
            if ((request.mCdn8Rb_mushroomb() == 0)
                    || (timestamp < request.mCdn8Rb_mushroomb())) {
                continue;
            }
            Log.d(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + request.mCdn8Rb_mushroomb());
            iterator.remove();
        }
    }

    private void removeExpired(Map<Long, List<I7pAt8w_mushroomb_2>> requestsByTimestampKey, int timestamp) {
        if (requestsByTimestampKey == null) {
            return;
        }
        Iterator<Map.Entry<Long, List<I7pAt8w_mushroomb_2>>> iterator = requestsByTimestampKey.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<Long, List<I7pAt8w_mushroomb_2>> entry = iterator.next();
            List<I7pAt8w_mushroomb_2> requests = entry.getValue();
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
    public void lMMk94s_mushroomb() {
        retryCount = 0;
        scheduleSend();
    }

    /**
     * 立即触发发送
     */
    @Override
    public void JLnkYgR_mushroomb() {
        scheduleSend();
    }

    /**
     * 设置是否允许发送；允许时立即触发发送
     */
    @Override
    public void ZalteTia(boolean b) {
        enabled = b;
        if (enabled) {
            scheduleSend();
        }
    }

    @Override
    public void rrmUkl4_mushroomb() {
        schedulePeriodic();
    }

    private String buildUrl(String append, String queryAppend) {
        String ret = "";
        try {
            String originalUrl = xmQA09h_mushroomb_2.getByKey(ElvoVan_2.getContext(), LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), "");
            if (velvaVik_2.getDebug()) {
                Log.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + originalUrl);
            }

            Uri originalUri = Uri.parse(originalUrl);
            String scheme = originalUri.getScheme();
            String host = originalUri.getHost();
            String path = originalUri.getPath();
            String query = originalUri.getQuery();
            if (!TextUtils.isEmpty(queryAppend)) {
                if (!TextUtils.isEmpty(query) && !TextUtils.equals(query, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""))) {
                    query += LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + queryAppend;
                } else {
                    query = queryAppend;
                }
            }

            if (velvaVik_2.getDebug()) {
                Log.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + scheme + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + host + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + path + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + query);
            }

            if (!TextUtils.isEmpty(path) && (path.length() > 0) && (path.charAt(path.length() - 1) == '/')) {
                path = path.substring(0, path.length() - 1);
            }
            ret = scheme + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + host + path + append + (TextUtils.isEmpty(query) ? "" : LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + query);

            if (velvaVik_2.getDebug()) {
                Log.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + append + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + ret);
            }
        } catch (Exception e) {
        }

        return ret;
    }

    private String buildSendUrl(String queryAppend) {
        return buildUrl(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), queryAppend);
    }

    private String buildCheckUrl(String queryAppend) {
        return buildUrl(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), queryAppend);
    }

    private void fetchSession() {
        if (initialized) {
            return ;
        }

        try {
            String url = buildSendUrl(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + PLhbExn_mushroomb_2.dzJbEIO_mushroomb() + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + PLhbExn_mushroomb_2.snx3c3S_mushroomb() + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + System.currentTimeMillis());
            String responseStr = SelteTra.ZalteTia_2.Y3L3CiC_mushroomb(url);
            if (responseStr != null) {
                JSONObject responseObj = new JSONObject(responseStr);
                long statusCode = responseObj.getLong(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                if (statusCode == 0) {
                    responseObj = responseObj.getJSONObject(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                    long uid = responseObj.getLong(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                    updateMaxSeenId(uid);
                    initialized = true;
                    scheduleSend();
                    Log.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + uid);
                } else {
                    try {
                        SelteTra.LIg74Ea_mushroomb_2.LIg74Ea_mushroomb(ElvoVan_2.getContext(), LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + statusCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else {
                try {
                    SelteTra.LIg74Ea_mushroomb_2.LIg74Ea_mushroomb(ElvoVan_2.getContext(), LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateMaxSeenId(long maxId) {
        if (this.maxSeenId < maxId) {
            this.maxSeenId = maxId;
        } else {
            Log.d(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
        }
    }

    private long getMaxSeenId() {
        return this.maxSeenId;
    }

    private long maxSeenId = 0;
    private long id = System.currentTimeMillis();
    int retryCount = 0;
    long lastSentAt = 0;

    @Override
    public void onPause() {
        scheduleSend();
    }

    @Override
    public void onResume() {
    }
}
