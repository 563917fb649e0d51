/*
 * Routes ad SDK callbacks into analytics trackers. init first starts AdsManager with the given
 * activity and view group, then registers an AdSdkInitializer callback whose events go to both
 * AdEventTracker and FirebaseTracker revenue tracking. Next it installs rewarded, interstitial and
 * banner listeners that forward show, click and close (plus reward for rewarded) to
 * format-specific tracker methods, and last an error listener. The class keeps no state beyond its
 * singleton instance.
 */
package prilemex;

import ElvoVan.AdsManager;
import SolreRo.AdEventListener;
import SolreRo.StringCallback;
import aderrors.ErrorListener;
import ads.GameAdsCounter;
import tracker.FirebaseTracker;
import tracking.AdEventTracker;

import android.app.Activity;
import android.view.ViewGroup;

import com.appsflyer.AdSdkInitializer;

/**
 * Singleton holder; the private constructor below keeps INSTANCE as the only object.
 */
public class AdInitializer {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final AdInitializer
            INSTANCE = new AdInitializer();

    public static AdInitializer getInstance() { return INSTANCE; }

    /**
     * Must run with a live activity and container, because AdsManager.init receives both before
     * any listener is attached.
     */
    public void init(final Activity activity, final ViewGroup viewGroup) {
        AdsManager.getInstance().init(activity, viewGroup);

        // Each event string reaches two sinks: the init hook of AdEventTracker and Firebase
        // revenue tracking.
        AdSdkInitializer.setListener(new StringCallback() {
            @Override
            public void onResult(final String event) {
                AdEventTracker.getInstance().onInit(event);
                FirebaseTracker.getInstance().trackRevenue(event);
            }
        });

        // Only the three format listeners are guarded; if one setter throws, the listeners after
        // it in this block are skipped, but the error listener below is still registered.
        try {
            AdsManager.getInstance().setRewardedListener(new AdEventListener() {
                @Override
                public void onAdShow(String format) {
                    // Rewarded shows are the only events here that also bump the game ad counter.
                    GameAdsCounter.getInstance().onVideoAdShown();

                    AdEventTracker.getInstance().onRewardedShow(format);
                }

                @Override
                public void onAdClicked(String format) {
                    AdEventTracker.getInstance().onRewardedClick(format);
                }

                @Override
                public void onAdRewarded(String format) {
                    AdEventTracker.getInstance().onRewardedReward(format);
                }

                // Load and error callbacks are no-ops; failures reach the tracker only through the
                // error listener below.
                @Override
                public void onAdLoaded(String format) {
                }

                @Override
                public void onAdError(String format) {
                }

                @Override
                public void onAdClosed(String format) {
                    AdEventTracker.getInstance().onRewardedVideoAdClosed(format);
                }
            });

            AdsManager.getInstance().setInterstitialListener(new AdEventListener() {
                @Override
                public void onAdShow(String format) {
                    AdEventTracker.getInstance().onInterstitialShow(format);
                }

                @Override
                public void onAdClicked(String format) {
                    AdEventTracker.getInstance().onInterstitialAdClicked(format);
                }

                @Override
                public void onAdClosed(String format) {
                    AdEventTracker.getInstance().onInterstitialClosed(format);
                }

                @Override
                public void onAdLoaded(String format) {
                }

                // Interstitials grant no reward, so this callback is left empty.
                @Override
                public void onAdRewarded(String format) {
                }

                @Override
                public void onAdError(String format) {
                }
            });

            AdsManager.getInstance().setBannerListener(new AdEventListener() {
                @Override
                public void onAdShow(String format) {
                    AdEventTracker.getInstance().onBannerShow(format);
                }

                @Override
                public void onAdClicked(String format) {
                    AdEventTracker.getInstance().onBannerClicked(format);
                }

                @Override
                public void onAdClosed(String format) {
                    AdEventTracker.getInstance().onBannerClosed(format);
                }

                @Override
                public void onAdLoaded(String format) {
                }

                // Banners have no reward step either.
                @Override
                public void onAdRewarded(String format) {
                }

                @Override
                public void onAdError(String format) {
                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        }


        // Registered outside the try block, so an exception here propagates to the caller of init.
        AdsManager.getInstance().setErrorListener(new ErrorListener() {
            @Override
            public void onShowError(String info) {
                // All four error kinds call the same onAdError, so the info string is the only
                // thing that tells them apart.
                AdEventTracker.getInstance().onAdError(info);
            }

            @Override
            public void onClickError(String info) {
                AdEventTracker.getInstance().onAdError(info);
            }

            @Override
            public void onCloseError(String info) {
                AdEventTracker.getInstance().onAdError(info);
            }

            @Override
            public void onLoadError(String info) {
                AdEventTracker.getInstance().onAdError(info);

            }
        });
    }

    /**
     * Private so that no second instance can be built outside getInstance.
     */
    private AdInitializer() {}
}
