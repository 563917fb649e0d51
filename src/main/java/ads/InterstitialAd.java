/*
 * Base for interstitial ad units. Subclasses report readiness and show the ad, while this class
 * builds the daily-count key from a static prefix plus the unit id. canShowAd allows display only
 * when the ad is ready and AdBase reports no limit.
 */
package ads;

import android.content.Context;

import decoding.StringDecoder;

public abstract class InterstitialAd extends AdBase {

    private InterstitialListener listener;

    private static String keyPrefix = "";
    static {
        keyPrefix = StringDecoder.decode(new byte[] {}, "");
    }

    public InterstitialAd(Context context, String adUnitId) {
        super(context, adUnitId);
        setAdType(StringDecoder.decode(new byte[] {}, ""));
    }

    public abstract boolean isAdReady();

    @Override
    String getPrefsKey() {
        return keyPrefix + adUnitId;
    }

    public InterstitialListener getListener() {
        return listener;
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }

    abstract public void showAd(String placement);

    public boolean canShowAd() {
        return isAdReady() && !isLimited();
    }
}
