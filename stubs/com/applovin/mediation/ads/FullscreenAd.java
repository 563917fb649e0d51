package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for AppLovin MAX's full-screen ads: a load answers on the main thread with a ready ad; a show
 * of a ready ad displays it, pays its revenue and closes it; a show of an ad that is not ready, or while
 * {@link #displayFails} is set, fails to display.
 */
public abstract class FullscreenAd {

    /** Set by a test to make the next shows fail to display. */
    public static boolean displayFails;

    static final double REVENUE = 0.01;

    final String adUnitId;
    final Handler main = new Handler(Looper.getMainLooper());
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;
    private boolean ready;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * A load never fails here; MAX can also answer onAdLoadFailed.
     */
    public void loadAd() {
        main.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(ad(null));
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    public void showAd(String placement) {
        MaxAd ad = ad(placement);
        if (!ready || displayFails) {
            if (listener != null) {
                listener.onAdDisplayFailed(ad, error("not ready"));
            }
            return;
        }
        // All callbacks run before showAd returns; in MAX they come later, as the ad plays.
        ready = false;
        if (listener != null) {
            listener.onAdDisplayed(ad);
        }
        played(ad);
        if (revenueListener != null) {
            revenueListener.onAdRevenuePaid(ad);
        }
        if (listener != null) {
            listener.onAdHidden(ad);
        }
    }

    /** What happens between display and close. */
    void played(MaxAd ad) {
    }

    MaxAd ad(String placement) {
        return new MaxAd() {
            @Override
            public String getAdUnitId() {
                return adUnitId;
            }

            @Override
            public String getNetworkName() {
                return "AppLovin";
            }

            @Override
            public String getNetworkPlacement() {
                return placement;
            }

            @Override
            public double getRevenue() {
                return REVENUE;
            }
        };
    }

    static MaxError error(String message) {
        return new MaxError() {
            @Override
            public String getMessage() {
                return message;
            }

            @Override
            public String getAdLoadFailureInfo() {
                return message;
            }
        };
    }
}
