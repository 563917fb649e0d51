package com.appsflyer.ad.mediation.misc;

import android.app.Activity;
import android.app.Application;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

import ads.InterstitialAd;
import ads.InterstitialListener;
import ads.RewardedAd;
import ads.RewardedListener;

/**
 * Stand-in for the misc ad mediation module (AdFly, OkSpin, FlatAds; no registry serves it). Once started,
 * its rewarded and interstitial ads are ready and a show plays them through to the close; icons shown are
 * kept in {@link #icons} until hidden, and an OkSpin placement is ready once loaded.
 */
public final class MediationMiscSdk {

    /** The icons on screen, as "network:placement@x,y,w,h". */
    public static final Set<String> icons = new LinkedHashSet<>();
    /** The OkSpin interactive pages opened. */
    public static final Set<String> interactives = new LinkedHashSet<>();

    private static final Set<String> okSpinLoaded = new LinkedHashSet<>();
    private static boolean started;
    private static RewardedListener videoListener;
    private static InterstitialListener interstitialListener;

    private MediationMiscSdk() {
    }

    public static void init(Application application, Map<String, String> params, boolean isNewDay) {
        started = true;
    }

    public static void init(Activity activity) {
    }

    public static void setSdkPriority(JSONArray priority) {
    }

    public static void setAdsInterstitialPriority(JSONArray priority) {
    }

    public static void setIconAdConfig(JSONArray config) {
    }

    public static void setMiscVideoAdListener(RewardedListener listener) {
        videoListener = listener;
    }

    public static void setMiscInterstitialAdListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static boolean hasRewardedVideoAd(String placement) {
        return started;
    }

    public static boolean hasInterstitialAd(String placement) {
        return started;
    }

    public static void showRewardedVideoAd(String placement) {
        RewardedAd ad = new RewardedAd(null, placement) {
            @Override
            public boolean isVideoReady() {
                return started;
            }

            @Override
            public void showVideoAd(String placement) {
            }
        };
        ad.setNetwork("misc");
        if (started && videoListener != null) {
            videoListener.onRewardedAdShowed(ad);
            videoListener.onRewardedAdCompleted(ad);
            videoListener.onRewardedAdClosed(ad);
        }
    }

    public static void showInterstitialAd(String placement) {
        InterstitialAd ad = new InterstitialAd(null, placement) {
            @Override
            public boolean isAdReady() {
                return started;
            }

            @Override
            public void showAd(String placement) {
            }
        };
        ad.setNetwork("misc");
        if (started && interstitialListener != null) {
            interstitialListener.onInterstitialAdShowed(ad);
            interstitialListener.onInterstitialAdClosed(ad);
        }
    }

    private static void show(String network, String placement, int x, int y, int w, int h) {
        icons.add(network + ":" + placement + "@" + x + "," + y + "," + w + "," + h);
    }

    private static void hide(String network, String placement) {
        icons.removeIf(icon -> icon.startsWith(network + ":" + placement + "@"));
    }

    public static void adFlyShowIconAd(String placement, int x, int y, int w, int h, boolean transparent) {
        show("adfly", placement, x, y, w, h);
    }

    public static void adFlyHideIconAd(String placement) {
        hide("adfly", placement);
    }

    public static void okSpinLoadIconAd(String placement) {
        okSpinLoaded.add(placement);
    }

    public static boolean okSpinIsIconReady(String placement) {
        return okSpinLoaded.contains(placement);
    }

    public static void okSpinShowIconAd(String placement, int x, int y, int w, int h) {
        if (okSpinLoaded.contains(placement)) {
            show("okspin", placement, x, y, w, h);
        }
    }

    public static void okSpinHideIconAd(String placement) {
        hide("okspin", placement);
    }

    public static boolean okSpinIsInteractiveReady(String placement) {
        return okSpinLoaded.contains(placement);
    }

    public static void okSpinOpenInteractive(String placement) {
        if (okSpinLoaded.contains(placement)) {
            interactives.add(placement);
        }
    }

    public static void flatAdsShowIconAd(String placement, int x, int y, int w, int h) {
        show("flatads", placement, x, y, w, h);
    }

    public static void flatAdsHideIconAd(String placement) {
        hide("flatads", placement);
    }
}
