/*
 * Callbacks for a rewarded ad's show, completion, close and click, each given the ad.
 */
package ads;

public interface RewardedListener {
    void onRewardedAdShowed(RewardedAd ad);
    void onRewardedAdCompleted(RewardedAd ad);
    void onRewardedAdClosed(RewardedAd ad);
    void onRewardedAdClick(RewardedAd ad);
}
