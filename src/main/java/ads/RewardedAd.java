/*
 * Base for rewarded ad units, built like InterstitialAd. Subclasses supply isVideoReady and
 * showVideoAd, and the daily count is keyed by a static prefix plus the unit id.
 */
package ads;

import android.content.Context;

import decoding.StringDecoder;

public abstract class RewardedAd extends AdBase {
    private RewardedListener listener;

    private static String keyPrefix = "";
    static {
        keyPrefix = StringDecoder.decode(new byte[] {}, "");
    }
    /**
     * AdBase's constructor calls this method; by then the static keyPrefix is set, and adUnitId is
     * assigned just before the call.
     */
    @Override
    String getPrefsKey() {
        return keyPrefix + adUnitId;
    }

    public RewardedAd(Context context, String adUnitId) {
        super(context, adUnitId);
        setAdType(StringDecoder.decode(new byte[] {}, ""));
    }

    public void setListener(RewardedListener listener) {
        this.listener = listener;
    }

    public RewardedListener getListener() {
        return listener;
    }

    public RewardedListener getRewardedListener() {
        return listener;
    }

    abstract public boolean isVideoReady();

    abstract public void showVideoAd(String placement);

    /**
     * Ready but capped returns false, and so does uncapped but not ready.
     */
    public boolean canShowAd() {
        return isVideoReady() && !isLimited();
    }
}
