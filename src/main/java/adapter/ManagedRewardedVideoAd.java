/*
 * Wraps a rewarded video played by the RewardedVideoManager singleton so that it fits the
 * ads.RewardedAd base type. The constructor registers a listener with the manager that maps its
 * string-keyed events onto this ad's rewarded listener. Callers then receive this adapter object
 * for show, close, reward and click. isVideoReady and showVideoAd delegate to the same singleton,
 * and showVideoAd records the placement before showing.
 */
package adapter;

import SolreRo.AdEventListener;
import SolreRo.RewardedVideoManager;

import android.content.Context;

/**
 * Adapter class for rewarded video served through {@link RewardedVideoManager}.
 */
public class ManagedRewardedVideoAd extends ads.RewardedAd {

    public ManagedRewardedVideoAd(Context context, String placement) {
        super(context, placement);

        setNetwork(strings.StringDecoder.decode(new byte[]{}, ""));
        RewardedVideoManager.getInstance().setListener(new AdEventListener() {
            @Override
            public void onAdShow(String placement) {
                // The show is counted before and regardless of the listener check, so it is
                // recorded even when nobody listens.
                addShowCount();
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdShowed(ManagedRewardedVideoAd.this);
                }
            }

            @Override
            public void onAdError(String placement) {

            }

            @Override
            public void onAdLoaded(String placement) {

            }

            @Override
            public void onAdClosed(String placement) {
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdClosed(ManagedRewardedVideoAd.this);
                }
            }

            @Override
            public void onAdRewarded(String placement) {
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdCompleted(ManagedRewardedVideoAd.this);
                }
            }

            @Override
            public void onAdClicked(String placement) {
                if (getRewardedListener() != null) {
                    getRewardedListener().onRewardedAdClick(ManagedRewardedVideoAd.this);
                }
            }
        });
    }

    @Override
    public boolean isVideoReady() {
        return RewardedVideoManager.getInstance().hasRewardedVideo("");
    }

    @Override
    public void showVideoAd(String placement) {
        setPlacement(placement);
        RewardedVideoManager.getInstance().showRewardedVideo(placement);
    }
}
