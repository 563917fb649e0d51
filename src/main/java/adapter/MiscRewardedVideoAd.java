package adapter;

import ads.RewardedAdListener;

import android.content.Context;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

/**
 * Adapter class for rewarded video from Misc networks
 */
public class MiscRewardedVideoAd extends ads.RewardedVideoAd {

    public MiscRewardedVideoAd(Context context, String placement) {
        super(context, placement);

        setNetwork(strings.StringDecoder.decode(new byte[]{}, ""));
        MediationMiscSdk.setMiscVideoAdListener(new RewardedAdListener() {
            @Override
            public void onRewardedAdShowed(ads.RewardedVideoAd rewardedAd) {
                setNetwork(rewardedAd.getNetwork());
                addShowCount();
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdShowed(MiscRewardedVideoAd.this);
                }
            }

            @Override
            public void onRewardedAdCompleted(ads.RewardedVideoAd rewardedAd) {
                setNetwork(rewardedAd.getNetwork());
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdCompleted(MiscRewardedVideoAd.this);
                }
            }

            @Override
            public void onRewardedAdClick(ads.RewardedVideoAd rewardedAd) {
                setNetwork(rewardedAd.getNetwork());
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdClick(MiscRewardedVideoAd.this);
                }
            }

            @Override
            public void onRewardedAdClosed(ads.RewardedVideoAd rewardedAd) {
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
