/*
 * Receives the ad chain's callbacks. Most of them only write a verbose log line made of an event
 * label and the format or info. Only onRewardedVideoAdClosed and onInterstitialAdClicked skip the
 * log and forward their argument to CallbackDispatcher, which passes it to the game.
 */
package tracking;

import android.util.Log;

import sdk.CallbackDispatcher;
import util.StringDecoder;

/** Follows the ad events the ad chain reports; a rewarded close and an interstitial click reach the game. */
public class AdEventTracker {

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static final AdEventTracker INSTANCE = new AdEventTracker();

    public static AdEventTracker getInstance() {
        return INSTANCE;
    }

    private void track(String event, String info) {
        // Label and info are joined with no separator; a null info is written as "null".
        Log.v(TAG, event + info);
    }

    public void onInit(String info) {
        track(StringDecoder.decode(new byte[]{}, ""), info);
    }

    public void onRewardedShow(String format) {
        track(StringDecoder.decode(new byte[]{}, ""), format);
    }

    public void onRewardedClick(String format) {
        track(StringDecoder.decode(new byte[]{}, ""), format);
    }

    public void onRewardedReward(String format) {
        track(StringDecoder.decode(new byte[]{}, ""), format);
    }

    public void onRewardedVideoAdClosed(String format) {
        // Not logged here; the format goes to the dispatcher unchanged.
        CallbackDispatcher.getInstance().onRewardedVideoAdClosed(format);
    }

    public void onInterstitialShow(String format) {
        track(StringDecoder.decode(new byte[]{}, ""), format);
    }

    public void onInterstitialAdClicked(String format) {
        // Like a rewarded close, this goes to the dispatcher instead of the log.
        CallbackDispatcher.getInstance().onInterstitialAdClicked(format);
    }

    public void onInterstitialClosed(String format) {
        // An interstitial close is only logged and does not reach the game.
        track(StringDecoder.decode(new byte[]{}, ""), format);
    }

    public void onBannerShow(String format) {
        track(StringDecoder.decode(new byte[]{}, ""), format);
    }

    public void onBannerClicked(String format) {
        track(StringDecoder.decode(new byte[]{}, ""), format);
    }

    public void onBannerClosed(String format) {
        // Banner events, like most others, are only logged.
        track(StringDecoder.decode(new byte[]{}, ""), format);
    }

    public void onAdError(String info) {
        // Errors are logged like any other event, with no retry and no callback to the game.
        track(StringDecoder.decode(new byte[]{}, ""), info);
    }
}
