/*
 * Logs ad events from AppLovin MAX ads and reports them. Each MaxAd passes through
 * normalizeNetwork to turn its network name into the name used for reporting. logAdEvent then
 * calls EventLogger.logAd, then trackEvent, which builds an event name and sends it to
 * AdjustHelper and to draveZa_2. For one event type it also sends a revenue JSON to
 * AdSdkInitializer. All state is the static TAG, set once when the class is initialized.
 */
package ZalteTia;

import IxdaRia.EventLogger;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.appsflyer.AdSdkInitializer;
import com.appsflyer.draveZa_2;

import org.json.JSONObject;

/**
 * 广告日志记录器
 * 负责统一记录广告事件并上报数据
 */
public class AdLogger {
    
    /**
     * Log tag used only by normalizeNetwork's error log; it is filled by the static block during
     * class initialization, before any static method here can run.
     */
    private static String TAG = "";
    
    static {
        // Runs once per class load, so every later Log.e call sees the same tag.
        TAG = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    }
    
    /**
     * 规范化广告平台名称
     * 将SDK返回的平台名称映射到上报使用的名称，未映射的名称原样返回
     * 
     * @param networkName 原始平台名称
     * @return 映射后的平台名称
     */
    public static String normalizeNetwork(String networkName) {
        // 映射表的键和值在运行时解密，因此逐个比较
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            // Checks run top to bottom and the first match returns, so if two checks share a key,
            // the later one is never reached; there are thirty key and value pairs, and each is
            // produced by a fresh decode call on every invocation, which a null networkName skips
            // by throwing NullPointerException at the first equals.
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        if (networkName.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            return LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        }
        
        // 未映射的网络返回原值并打印错误日志
        Log.e(TAG,
            LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") +
            networkName);
        // Unmatched names are passed through unchanged after the error log, so callers always get
        // a non-null string when networkName is non-null.
        return networkName;
    }
    
    /**
     * 记录广告事件，广告对象以Object传入
     * 
     * @param adRate 事件类型
     * @param adAction 广告行为
     * @param maxAd MAX广告对象，必须是MaxAd
     */
    public static void logAdEvent(String adRate, String adAction, Object maxAd) {
        // The cast picks the MaxAd overload; without it this call would resolve back to itself and
        // recurse. A non-MaxAd argument throws ClassCastException here, while null passes the cast
        // and fails with NullPointerException at getNetworkName.
        logAdEvent(adRate, adAction, (MaxAd) maxAd);
    }
    
    /**
     * 记录广告事件并上报数据
     * 
     * @param adRate 事件类型
     * @param adAction 广告行为
     * @param maxAd MAX广告对象
     */
    public static void logAdEvent(String adRate, String adAction, MaxAd maxAd) {
        // 规范化平台名称
        String normalizedNetwork = normalizeNetwork(maxAd.getNetworkName());
        
        // 记录广告日志
        EventLogger.logAd(
                LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""),
                adAction,
                maxAd.getAdUnitId(),
                LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""),
                adRate,
                maxAd.getRevenue(),
                LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""),
                maxAd.getAdUnitId(),
                normalizedNetwork,
                maxAd.getNetworkPlacement()
        );
        
        // 跟踪自定义事件
        trackEvent(adAction, adRate, normalizedNetwork);
        
        // 特定事件类型时额外上报广告收益
        try {
            // This runs after logAd and trackEvent, so an exception thrown by logAd stops the
            // method before any tracking, while failures inside this try are swallowed.
            // TextUtils.equals also treats two nulls as equal.
            if (TextUtils.equals(adRate,
                LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
                // The action and raw revenue are put under separate keys; put with a double throws
                // JSONException for NaN or infinite revenue, which the catch below absorbs, so no
                // notification is sent for that event.
                JSONObject params = new JSONObject();
                params.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), adAction);
                params.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), maxAd.getRevenue());
                // The listener receives the JSON as a string, for example an object holding the
                // action and a revenue of 0.002 under their two keys.
                AdSdkInitializer.notifyListener(params.toString());
            }
        } catch (Exception e) {
            // 忽略异常
        }
    }
    
    /**
     * 跟踪自定义事件
     * 
     * @param adAction 广告行为
     * @param adRate 事件类型
     * @param network 广告平台
     */
    private static void trackEvent(String adAction, String adRate, String network) {
        // debugLog has an empty body, so this call has no effect on the result.
        debugLog(adRate, adAction);
        
        // 构造事件名称: 广告行为 + 分隔符 + 事件类型
        String eventName = adAction + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + adRate;
        
        // Each reporting target has its own try block, so an exception from the first does not
        // prevent the second from receiving the same event name.
        try {
            // The event name joins the action and event type with a separator: for adAction "A"
            // and adRate "B" it is "A", the separator, then "B"; a null argument is joined as the
            // text "null".
            com.appsflyer.AdjustHelper.trackEvent(eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        try {
            // Receives the normalized network alongside the event name, plus a context from
            // AppState.getContext().
            draveZa_2.LIg74Ea_mushroomb(com.appsflyer.AppState.getContext(),
                    eventName, network);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 额外日志记录，目前不做任何事
     * 
     * @param adRate 事件类型
     * @param adAction 广告行为
     */
    private static void debugLog(String adRate, String adAction) {
    }
}
