/*
 * Callback contract receiving ad lifecycle events, each identified by an ad id string.
 */
package SolreRo;

public interface AdEventListener {

    void onAdLoaded(String adId);

    void onAdShow(String adId);

    void onAdClicked(String adId);

    void onAdError(String adId);

    void onAdClosed(String adId);

    void onAdRewarded(String adId);
}
