/*
 * Wraps an interstitial ad shown by the InterstitialManager singleton so that it fits the
 * ads.InterstitialAd base type. The constructor registers an event listener with the manager. That
 * listener turns show, close and click events into calls on this ad's own listener, passing this
 * adapter rather than the manager's placement string. Readiness checks and showing are delegated
 * to the same singleton.
 */
package adapter;

import SolreRo.AdEventListener;
import ads.InterstitialManager;

import android.content.Context;

/**
 * Adapter class for interstitial ads served through {@link InterstitialManager}.
 */
public class ManagedInterstitialAd extends ads.InterstitialAd {

    public ManagedInterstitialAd(Context context, String placement) {
        super(context, placement);

        setNetwork(strings.StringDecoder.decode(new byte[]{}, ""));
        InterstitialManager.getInstance().setListener(new AdEventListener() {
            @Override
            public void onAdShow(String s) {
                // The show is counted even when no listener is attached; the listener check below
                // only guards the notification.
                addShowCount();
                if (getListener() != null) {
                    getListener().onInterstitialAdShowed(ManagedInterstitialAd.this);
                }
            }

            // Error and load events are not passed on to this ad's listener.
            @Override
            public void onAdError(String s) {

            }

            @Override
            public void onAdLoaded(String s) {

            }

            @Override
            public void onAdClosed(String s) {
                if (getListener() != null) {
                    getListener().onInterstitialAdClosed(ManagedInterstitialAd.this);
                }
            }

            @Override
            public void onAdRewarded(String s) {

            }

            @Override
            public void onAdClicked(String s) {
                if (getListener() != null) {
                    getListener().onInterstitialAdClick(ManagedInterstitialAd.this);
                }
            }
        });
    }

    @Override
    public boolean isAdReady() {
        return InterstitialManager.getInstance().hasInterstitialAd("");
    }

    @Override
    public void showAd(String placement) {
        setPlacement(placement);
        InterstitialManager.getInstance().showInterstitialAd(placement);
    }

}
