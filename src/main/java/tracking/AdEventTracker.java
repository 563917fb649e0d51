package tracking;

import android.util.Log;

import sdk.CallbackDispatcher;

/** Follows the ad events the ad chain reports; a rewarded close and an interstitial click reach the game. */
public class AdEventTracker {

    private static final String TAG = "AdEventTracker";
    private static final AdEventTracker INSTANCE = new AdEventTracker();

    public static AdEventTracker getInstance() {
        return INSTANCE;
    }

    private void track(String event, String info) {
        Log.v(TAG, event + " " + info);
    }

    public void onInit(String info) {
        track("init", info);
    }

    public void onRewardedShow(String format) {
        track("rewarded show", format);
    }

    public void onRewardedClick(String format) {
        track("rewarded click", format);
    }

    public void onRewardedReward(String format) {
        track("rewarded reward", format);
    }

    public void onRewardedVideoAdClosed(String format) {
        CallbackDispatcher.getInstance().onRewardedVideoAdClosed(format);
    }

    public void onInterstitialShow(String format) {
        track("interstitial show", format);
    }

    public void onInterstitialAdClicked(String format) {
        CallbackDispatcher.getInstance().onInterstitialAdClicked(format);
    }

    public void onInterstitialClosed(String format) {
        track("interstitial close", format);
    }

    public void onBannerShow(String format) {
        track("banner show", format);
    }

    public void onBannerClicked(String format) {
        track("banner click", format);
    }

    public void onBannerClosed(String format) {
        track("banner close", format);
    }

    public void onAdError(String info) {
        track("error", info);
    }
}
