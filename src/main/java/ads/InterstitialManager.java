/*
 * Keeps one shared interstitial ad for the app and reloads it after it closes or fails.
 * setAdUnitId stores an ad unit id without loading. setActivity or setAdUnitIdAndLoad then build a
 * fresh InterstitialAdWrapper, attach the listener and start loading. The MAX callbacks forward
 * events to the optional AdEventListener, record display times and drive a backoff retry through a
 * delayed Runnable. All state lives in the single INSTANCE.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.Date;

import com.appsflyer.AppState;

import SolreRo.AdEventListener;
import ZalteTia.InterstitialAdWrapper;
import strings.StringDecoder;

public class InterstitialManager {

    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    private final static InterstitialManager INSTANCE = new InterstitialManager();

    private InterstitialAdWrapper interstitialAd;

    private long lastAdDisplayTime;

    /**
     * Static and set only when an ad is shown, so every listener event reports the last shown id,
     * which is the empty string before the first show.
     */
    public static String currentAdUnitId = "";

    private AdEventListener listener = null;

    private String adUnitId = "";

    private int retryAttempt = 0;

    /**
     * Zero means no ad has been displayed yet, since later values are epoch milliseconds from
     * Date.getTime.
     */
    private InterstitialManager(){
        lastAdDisplayTime = 0;
    }

    public static InterstitialManager getInstance() {
        return INSTANCE;
    }

    /**
     * Loads with the id stored earlier, so setAdUnitId must come first or loadAd returns early on
     * the empty id.
     */
    public InterstitialManager setActivity(Activity activity) {
        loadAd(activity);
        return this;
    }

    /**
     * The answer comes from the current wrapper's isReady and is false until some loadAd call has
     * created a wrapper.
     */
    public boolean hasInterstitialAd(String adUnitId) {
        if (interstitialAd == null) {
            return false;
        }
        if (interstitialAd.isReady()) {
            return true;
        }
        return false;
    }

    public void showInterstitialAd(String adUnitId) {
        if (hasInterstitialAd(adUnitId)) {
            currentAdUnitId = adUnitId;
            interstitialAd.showAd(adUnitId);
        }
    }

    public long getLastAdDisplayTime() {
        return lastAdDisplayTime;
    }

    public void updateLastAdDisplayTime() {
        lastAdDisplayTime = new Date().getTime();
    }

    public InterstitialManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    public InterstitialManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Returning early on an empty or unchanged id keeps repeated calls from replacing a wrapper
     * that may be loaded or loading.
     */
    public InterstitialManager setAdUnitIdAndLoad(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }

        this.adUnitId = adUnitId;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        loadAd(AppState.getCurrentActivity());
        return this;
    }

    /**
     * Each call that passes the checks replaces interstitialAd, so callbacks and retries from then
     * on act on the new wrapper.
     */
    private void loadAd(Activity activity) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        interstitialAd = new InterstitialAdWrapper(adUnitId,activity);

        // The listener is attached before loadAd so that no load result is missed.
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdLoaded(currentAdUnitId);
                }

                resetRetryAttempt();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError maxError) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());

                if (listener != null) {
                    listener.onAdError(currentAdUnitId);
                }

                scheduleRetry();
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdShow(currentAdUnitId);
                }

                updateLastAdDisplayTime();

                resetRetryAttempt();
            }

            // Reloading right after the ad closes prepares the next one, and resetting first
            // restarts any later backoff at one second.
            @Override
            public void onAdHidden(MaxAd maxAd) {
                resetRetryAttempt();

                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                }

                if (listener != null) {
                    listener.onAdClosed(currentAdUnitId);
                }

                updateLastAdDisplayTime();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if (listener != null) {
                    listener.onAdClicked(currentAdUnitId);
                }
            }

            // A failed display is reported as a close, so the caller always gets an end event for
            // a show attempt.
            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
                if (listener != null) {
                    listener.onAdClosed(currentAdUnitId);
                }
                scheduleRetry();
            }
        });

        interstitialAd.loadAd();
    }

    // Exponential backoff in seconds, exponent capped at 9
    private void scheduleRetry(){
        if (retryAttempt > 9) {
            retryAttempt = 9;
        }

        int delaySecond = (int) Math.pow(2, retryAttempt);
        AppState.getHandler().postDelayed(loadAdRunnable, delaySecond * 1000L);
        retryAttempt ++;
    }

    private void resetRetryAttempt() {
        retryAttempt = 0;
    }

    /**
     * Reloads the existing wrapper without building a new one, so a retry keeps the ad unit id of
     * the last successful loadAd setup.
     */
    private final Runnable loadAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (interstitialAd != null) {
                interstitialAd.loadAd();
            }
        }
    };
}
