/*
 * Adapts interstitials from MediationMiscSdk to the ads.InterstitialAd base type. The constructor
 * installs a static interstitial listener on the SDK that forwards show, click and close to this
 * ad's listener, passing this adapter in place of the SDK's ad object. isAdReady and showAd call
 * the SDK's static methods directly.
 */
package adapter;

import android.content.Context;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

/**
 * Adapter class for interstitial ads from the Misc network
 */
public class MiscInterstitialAd extends ads.InterstitialAd {

    public MiscInterstitialAd(Context context, String placement) {
        super(context, placement);

        setNetwork(strings.StringDecoder.decode(new byte[]{}, ""));
        MediationMiscSdk.setMiscInterstitialAdListener(new ads.InterstitialListener() {
            @Override
            public void onInterstitialAdShowed(ads.InterstitialAd interstitialAd) {
                // Each event first copies the network from the ad the SDK reports, so getNetwork
                // on this adapter names the network that served the event rather than the value
                // set in the constructor.
                setNetwork(interstitialAd.getNetwork());
                addShowCount();
                if (getListener() != null) {
                    getListener().onInterstitialAdShowed(MiscInterstitialAd.this);
                }
            }

            @Override
            public void onInterstitialAdClick(ads.InterstitialAd interstitialAd) {
                setNetwork(interstitialAd.getNetwork());
                if (getListener() != null) {
                    getListener().onInterstitialAdClick(MiscInterstitialAd.this);
                }
            }

            @Override
            public void onInterstitialAdClosed(ads.InterstitialAd interstitialAd) {
                setNetwork(interstitialAd.getNetwork());
                if (getListener() != null) {
                    getListener().onInterstitialAdClosed(MiscInterstitialAd.this);
                }
            }
        });
    }

    @Override
    public boolean isAdReady() {
        return MediationMiscSdk.hasInterstitialAd("");
    }

    @Override
    public void showAd(String placement) {
        setPlacement(placement);
        MediationMiscSdk.showInterstitialAd(placement);
    }
}
