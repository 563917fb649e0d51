/*
 * Counts shows of an ad unit and decides when it must stop being shown. Each addShowCount call
 * raises both a per-loop count and a daily count. The daily count is persisted through PrefsUtil
 * under the key that the subclass supplies in getPrefsKey, and the constructor reads it back, so
 * it survives restarts while the loop count starts at zero. isLimited and isNearLimit compare both
 * counts with their caps, and onNewDay clears both counts.
 */
package ads;

import android.content.Context;
import android.util.Log;

import decoding.StringDecoder;
import common.PrefsUtil;

/**
 * Base class for ad units. Tracks loop and daily show limits.
 */
public abstract class AdBase {

    private final String TAG = StringDecoder.decode(new byte[] {}, "");

    /**
     * A cap of zero or below turns the daily check off, so the default of -1 leaves it off until
     * setDailyCap is called.
     */
    private int dailyCap = -1;
    private int loopLimit = -1;

    private int loopCount = 0;
    private int dailyCount = 0;

    private Context context;
    protected String adUnitId = "";
    private String network = "";
    private String placement = "";
    private String adType = "";

    public AdBase(Context context, String adUnit) {
        this.context = context;
        adUnitId = adUnit;
        dailyCount = PrefsUtil.getByKey(context, getPrefsKey(), 0);

    }

    public void setPlacement(String s) {
        placement = s;
    }

    public String getPlacement() {
        return placement;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getNetwork() {
        return network;
    }

    // Key under which the daily show count is stored
    abstract String getPrefsKey();

    protected void setAdType(String adType) {
        this.adType = adType;
    }

    private void saveDailyCount() {
        PrefsUtil.putAndCommitKey(context, getPrefsKey(), dailyCount);
    }

    public boolean isLimited() {
        // Example: with loopLimit 3, loopCount 3 is limited while loopCount 2 is not.
        boolean isLoopLimited = (loopLimit > 0 && loopCount >= loopLimit);
        boolean isDailyCapped = (dailyCap > 0 && dailyCount >= dailyCap);
        boolean isLimited = (isLoopLimited || isDailyCapped);
        Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + adType + StringDecoder.decode(new byte[] {}, "")
                + adUnitId + StringDecoder.decode(new byte[] {}, "") + isLimited + StringDecoder.decode(new byte[] {}, "")
                + loopCount + StringDecoder.decode(new byte[] {}, "") + loopLimit + StringDecoder.decode(new byte[] {}, "")
                + dailyCount + StringDecoder.decode(new byte[] {}, "") + dailyCap);
        return isLimited;
    }

    public boolean isNearLimit() {
        // Near means one show away: with dailyCap 5, a dailyCount of 4 already counts as near.
        boolean isNearLoopLimited = (loopLimit > 0 && loopCount >= loopLimit - 1);
        boolean isNearDailyCapped= (dailyCap > 0 && dailyCount >= dailyCap - 1);
        boolean isNearLimit = isNearLoopLimited || isNearDailyCapped;
        Log.v(TAG, adUnitId + StringDecoder.decode(new byte[] {}, "") + isNearLimit);
        return isNearLimit;
    }

    public void onNewDay() {
        loopCount = 0;
        dailyCount = 0;
        // The zero is saved so that the next constructor does not reload the old daily count.
        saveDailyCount();
    }

    public void resetLoopCount() {
        loopCount = 0;
    }

    public void setDailyCap(int cap) {
        dailyCap = cap;
    }

    /**
     * This sets loopLimit, not loopCount; the count itself is cleared only by resetLoopCount or
     * onNewDay.
     */
    public void setLoopCount(int count) {
        loopLimit = count;
    }

    protected void addShowCount() {
        loopCount++;
        dailyCount++;
        // Saving on every show keeps the stored daily count current if the process ends.
        saveDailyCount();
    }

}
