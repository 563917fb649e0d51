/*
 * Decides whether an ad may be shown by combining a daily show count, saved in preferences, with a
 * minimum gap since the last show, which is kept only in memory. The constructor loads the count
 * under a key made of a shared prefix plus the ad key. addShowCount and onNewDay change the count
 * and write it back at once. Both limits start at -1, so each check stays off until its setter
 * gives a positive value.
 */
package com.appsflyer.ad.newbyear.icon;

import android.content.Context;
import android.util.Log;
import decoder.StringDecoder;
import common.PrefsUtil;

public class FrequencyLimiter {

    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static String keyPrefix = StringDecoder.decode(new byte[]{}, "");
    private Context context;

    private int dailyMax = -1;
    private long intervalSeconds = -1;
    private int showCount = 0;
    /**
     * Starts at 0, so right after construction the gap to now is huge and the interval check
     * passes until the first addShowCount.
     */
    private long lastShowTime = 0;

    private String adKey = "";

    public FrequencyLimiter(final Context context, final String adKey) {
        this.context = context;
        this.adKey = adKey;
        showCount = PrefsUtil.getByKey(context, buildKey(), 0);
    }

    private String buildKey() {
        return keyPrefix + adKey;
    }

    private void saveCount() {
        PrefsUtil.putAndCommitKey(context, buildKey(), showCount);
    }

    private boolean isLimited() {
        boolean result = false;
        long now = System.currentTimeMillis();
        // The bound is inclusive. With intervalSeconds 30 and a last show 20000 ms ago, 20000 <=
        // 30000, so the ad is limited.
        if (intervalSeconds > 0 && (now - lastShowTime) <= intervalSeconds * 1000) {
            result = true;
        }
        // A zero or negative dailyMax turns the cap off. With dailyMax 3, the next check after
        // three shows is refused.
        if (dailyMax > 0 && showCount >= dailyMax) {
            result = true;
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + adKey + StringDecoder.decode(new byte[]{}, "") + result + StringDecoder.decode(new byte[]{}, "") + ((now - lastShowTime)) + StringDecoder.decode(new byte[]{}, "") + intervalSeconds + StringDecoder.decode(new byte[]{}, "") + showCount + StringDecoder.decode(new byte[]{}, "") + dailyMax);
        return result;
    }

    /**
     * 开启新的一天，清空展示次数，并保存
     */
    public void onNewDay() {
        showCount = 0;
        saveCount();
    }

    /**
     * @param dailyMax 每日广告显示的最大次数
     */
    public void setConfigDailyMax(int dailyMax) {
        this.dailyMax = dailyMax;
    }

    /**
     * @param intervalSeconds 广告显示的间隔时间（单位：秒）
     */
    public void setConfigTimeInterval(int intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }

    /**
     * 显示次数累加，并记录显示时间
     */
    public void addShowCount() {
        showCount += 1;
        // Only the count is saved, so the gap restarts from zero whenever a new limiter is built.
        lastShowTime = System.currentTimeMillis();
        saveCount();
    }

    /**
     * 是否可以显示广告
     */
    public boolean canShowAd() {
        return !isLimited();
    }
}
