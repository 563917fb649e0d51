/*
 * Wraps an AppLovin MAX interstitial so its callbacks reach an optional caller listener and some
 * are also logged. The constructor installs fixed internal listeners on the MaxInterstitialAd.
 * Those listeners forward each event to adListener or revenueListener when one is set. For
 * display, hide, click and revenue events they also call AdLogger.logAdEvent with two decoded
 * strings and the ad. Callers only replace the forwarding targets, so setListener and
 * setRevenueListener work before or after loading without touching the SDK object.
 */
package ZalteTia;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class InterstitialAdWrapper {

    private MaxInterstitialAd interstitialAd;
    /**
     * This is null until setListener is called. Callbacks that arrive earlier reach no caller, but
     * the logging still runs for them.
     */
    private MaxAdListener adListener;

    private MaxAdRevenueListener revenueListener;

    public InterstitialAdWrapper(String placeId, Activity activity) {
        interstitialAd = new MaxInterstitialAd(placeId, activity);

        // The internal listener is installed only once, here. Changing adListener later redirects
        // forwarding without calling setListener on the SDK again.
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdLoaded(ad);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                if (adListener != null) {
                    adListener.onAdLoadFailed(adUnitId, error);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdDisplayed(ad);
                }

                // Logging runs after forwarding, so if the caller's callback throws, this log call
                // is skipped.
                AdLogger.logAdEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""),
                        LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdHidden(ad);
                }

                AdLogger.logAdEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""),
                        LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), ad);
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                if (adListener != null) {
                    adListener.onAdClicked(ad);
                }

                AdLogger.logAdEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""),
                        LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), ad);
            }

            // Load results and display failures are forwarded but not logged.
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                if (adListener != null) {
                    adListener.onAdDisplayFailed(ad, error);
                }
            }
        });

        // Revenue is forwarded first and then logged, in the same order as the ad callbacks above.
        interstitialAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(ad);
                }
                AdLogger.logAdEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""),
                        LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), ad);
            }
        });
    }

    public boolean isReady() {
        return interstitialAd.isReady();
    }

    public void loadAd() {
        interstitialAd.loadAd();
    }

    public void showAd() {
        interstitialAd.showAd();
    }

    /**
     * The placement string goes unchanged to MaxInterstitialAd.showAd.
     */
    public void showAd(String placement) {
        interstitialAd.showAd(placement);
    }

    /**
     * Passing null stops forwarding, but logging continues.
     */
    public void setListener(MaxAdListener listener) {
        this.adListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }
}
