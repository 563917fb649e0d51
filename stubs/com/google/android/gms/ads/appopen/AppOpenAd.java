package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Stand-in for Google Mobile Ads' app-open ad (not served by a registry here): a load answers on the main
 * thread with an ad for the unit; showing it runs its callbacks from shown to dismissed, or fails for an ad
 * loaded while {@link #showFails} was set.
 */
public class AppOpenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    /** The units whose ads were shown, oldest first. */
    public static final java.util.List<String> shown = new java.util.ArrayList<>();

    /** Set by a test: the ads loaded while it is set fail to show. */
    public static boolean showFails;

    private final String adUnitId;
    private final boolean broken = showFails;
    private FullScreenContentCallback callback;

    private AppOpenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        // Never fails to load here.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new AppOpenAd(adUnitId)));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (broken) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError("broken"));
            }
            return;
        }
        shown.add(adUnitId);
        // All three run at once here, not as the ad opens and closes.
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
