/*
 * Callbacks an interstitial ad reports for show, close and click, each passing the ad itself.
 */
package ads;

public interface InterstitialListener {
    void onInterstitialAdShowed(InterstitialAd ad);
    void onInterstitialAdClosed(InterstitialAd ad);
    void onInterstitialAdClick(InterstitialAd ad);
}
