/*
 * Adapts rewarded video from MediationMiscSdk to the ads.RewardedAd base type. The constructor
 * installs a static video listener on the SDK whose callbacks relay show, completion, click and
 * close to this ad's rewarded listener, passing this adapter instead of the SDK's ad object.
 * isVideoReady and showVideoAd call the SDK's static methods, and showVideoAd stores the placement
 * first.
 */
package adapter;

import ads.RewardedListener;

import android.content.Context;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

/**
 * Adapter class for rewarded video from Misc networks
 */
public class MiscRewardedVideoAd extends ads.RewardedAd {

    public MiscRewardedVideoAd(Context context, String placement) {
        super(context, placement);

        setNetwork(strings.StringDecoder.decode(new byte[]{}, ""));
        MediationMiscSdk.setMiscVideoAdListener(new RewardedListener() {
            @Override
            public void onRewardedAdShowed(ads.RewardedAd rewardedAd) {
                // Replaces the constructor's network with the one from the reported ad; every
                // callback below does the same before notifying, so the listener sees the serving
                // network.
                setNetwork(rewardedAd.getNetwork());
                // Only the show event increments the count, and it does so even without a
                // listener.
                addShowCount();
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdShowed(MiscRewardedVideoAd.this);
                }
            }

            @Override
            public void onRewardedAdCompleted(ads.RewardedAd rewardedAd) {
                setNetwork(rewardedAd.getNetwork());
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdCompleted(MiscRewardedVideoAd.this);
                }
            }

            @Override
            public void onRewardedAdClick(ads.RewardedAd rewardedAd) {
                setNetwork(rewardedAd.getNetwork());
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdClick(MiscRewardedVideoAd.this);
                }
            }

            @Override
            public void onRewardedAdClosed(ads.RewardedAd rewardedAd) {
                setNetwork(rewardedAd.getNetwork());
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdClosed(MiscRewardedVideoAd.this);
                }
            }
        });
    }

    @Override
    public boolean isVideoReady() {
        return MediationMiscSdk.hasRewardedVideoAd("");
    }

    @Override
    public void showVideoAd(String placement) {
        setPlacement(placement);
        MediationMiscSdk.showRewardedVideoAd(placement);
    }
}
