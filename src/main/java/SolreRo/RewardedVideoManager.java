/*
 * Singleton that loads a rewarded ad for the configured unit through ZalteTia.RewardedAdWrapper
 * and passes its callbacks on to an AdEventListener, tagged with the placement last shown.
 * setAdUnitId must be called before init, because loadAd returns early on an empty id. After the
 * ad is hidden, the next ad is loaded at once. Load and display failures schedule a retry with a
 * growing delay, and a successful load, display or hide resets that delay. hasRewardedVideo also
 * acts as a watchdog: if a display started over 45 seconds ago and the ad is still not ready, it
 * forces a new load.
 */
package SolreRo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

public class RewardedVideoManager {

    private String adUnitId = "";
    private ZalteTia.RewardedAdWrapper rewardedAd;
    /**
     * Exponent for the retry delay in scheduleRetry.
     */
    private int retryCount = 0;
    /**
     * Static and set only by showRewardedVideo, so callbacks that fire before the first show
     * report "".
     */
    public static String currentPlacement = "";
    private static String TAG = "";
    private final static RewardedVideoManager INSTANCE;
    private AdEventListener listener = null;

    static {
        TAG=LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        INSTANCE = new RewardedVideoManager();
    }

    public static RewardedVideoManager getInstance() {
        return INSTANCE;
    }

    private RewardedVideoManager() {
    }

    public RewardedVideoManager init(Activity activity) {
        loadAd(activity);
        return this;
    }

    /**
     * A ready ad returns true straight away; any other case returns false, after the watchdog
     * check below.
     */
    public boolean hasRewardedVideo(String placement) {
        if (rewardedAd == null) return false;
        if (rewardedAd.isReady()) {
            return true;
        }
        // For example, onAdDisplayed at time t with no onAdHidden: a call at t + 46 s clears the
        // timestamp and reloads, but still returns false this time.
        if (displayStartTime > 0 && System.currentTimeMillis() - displayStartTime > 45 * 1000) {
            displayStartTime = 0;
            rewardedAd.loadAd();
        }
        return false;
    }

    /**
     * Does nothing when no ad is ready. The placement is stored before showAd so that the display
     * callbacks report it.
     */
    public void showRewardedVideo(String placement) {
        if (hasRewardedVideo(placement)) {
            currentPlacement = placement;
            rewardedAd.showAd(placement);
        }
    }

    /**
     * Set in onAdDisplayed and cleared in onAdHidden; 0 means no display is in progress.
     */
    private long displayStartTime = 0;

    public RewardedVideoManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    public RewardedVideoManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Unlike the banner manager, the reload runs at once, on AppState's current activity.
     */
    public RewardedVideoManager changeAdUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG,LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
            return this;
        }

        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
            return this;
        }

        this.adUnitId = adUnitId;
        Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
        loadAd(com.appsflyer.AppState.getCurrentActivity());
        return this;
    }

    /**
     * Any exception thrown while setting up or loading is printed and swallowed, so callers never
     * see a failure.
     */
    private void loadAd(Activity activity) {
        try {
            if (TextUtils.isEmpty(adUnitId)) {
                Log.e(TAG,LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                return;
            }
            if (TextUtils.equals(adUnitId, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
                Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                return;
            }
            if (activity == null || activity.isFinishing()) {
                Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                return;
            }
            // The listener is set on whatever wrapper getInstance returns for this id and
            // activity, and then a load starts.
            rewardedAd = ZalteTia.RewardedAdWrapper.getInstance(adUnitId, activity);
            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    if (listener != null)
                        listener.onAdLoaded(currentPlacement);

                    // A successful load returns the retry delay to 1 ms.
                    resetRetryCount();
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    Log.e(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""),
                            LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + error.getMessage());

                    if (listener != null)
                        listener.onAdError(currentPlacement);

                    // A load failure reports onAdError and then retries with backoff.
                    scheduleRetry();
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    // rewarded ad displayed
                    displayStartTime = System.currentTimeMillis();
                    if (listener != null)
                        listener.onAdShow(currentPlacement);

                    resetRetryCount();

                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // Clears the watchdog timestamp so hasRewardedVideo will not force a reload.
                    displayStartTime = 0;
                    // rewarded ad hidden.
                    // Preload the next rewarded ad
                    //展示结束重新加载广告
                    if (listener != null)
                        listener.onAdClosed(currentPlacement);

                    resetRetryCount();

                    // Preloads the next ad right after this one closes.
                    if (rewardedAd != null)
                        rewardedAd.loadAd();
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    // Rewarded ad clicked
                    if (listener != null)
                        listener.onAdClicked(currentPlacement);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    //广告没有展示成功，记录报错后重新加载
                    Log.e(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());
                    // A display failure is reported to the listener as a close, then retried with
                    // backoff.
                    if (listener != null)
                        listener.onAdClosed(currentPlacement);

                    scheduleRetry();
                }

                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    // Rewarded ad was displayed and user should receive the reward
                    if (listener != null)
                        listener.onAdRewarded(currentPlacement);
                }

                @Override
                public void onRewardedVideoStarted(MaxAd ad) {

                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {

                }
            });
            rewardedAd.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 按 2^retryCount 毫秒延迟重试，指数上限为 9
    private void scheduleRetry() {
        // Delays run 1, 2, 4 … 512 ms for counts 0 to 9. After the tenth failure the count is 10,
        // is clamped back to 9, and the delay stays at 512 ms.
        if (retryCount > 9) {
            retryCount = 9;
        }
        int delayMillis = (int) Math.pow(2, retryCount);
        com.appsflyer.AppState.getHandler().postDelayed(loadRunnable, delayMillis);
        retryCount++;
    }

    private void resetRetryCount() {
        retryCount = 0;
    }

    /**
     * Reads the rewardedAd field when it runs, so a retry loads whichever wrapper is current at
     * that moment.
     */
    private final Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            if (rewardedAd != null)
                rewardedAd.loadAd();
        }
    };

}
