/*
 * Keeps one wrapper per ad unit id around a MaxRewardedAd and forwards its events to caller
 * listeners that can be replaced. getInstance is the only way to obtain one: the first call for an
 * id builds the wrapper with that call's activity, and later calls return the cached wrapper and
 * ignore their activity. The constructor installs inner listeners once; reward, display, hide,
 * click and revenue events are logged through AdLogger after being forwarded. Callers set
 * listeners, call loadAd, wait for onAdLoaded or check isReady, then call showAd.
 */
package ZalteTia;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

public class RewardedAdWrapper {
    /**
     * Entries are never removed, so each wrapper lives for the rest of the process; HashMap is not
     * synchronized, so lookups and inserts should come from a single thread such as the main
     * thread.
     */
    private static final Map<String, RewardedAdWrapper> instances = new HashMap<>();
    private MaxRewardedAd rewardedAd;
    private MaxRewardedAdListener rewardedListener;
    private MaxAdRevenueListener revenueListener;
    
    /**
     * Example: getInstance("a", first) twice returns the same object, while getInstance("b",
     * second) creates and caches a second wrapper.
     */
    public static RewardedAdWrapper getInstance(String adUnitId, Activity activity)
    {
        RewardedAdWrapper existingInstance = instances.get(adUnitId);
        if(existingInstance != null) {
            return existingInstance;
        }

        RewardedAdWrapper newInstance = new RewardedAdWrapper(adUnitId, activity);
        instances.put(adUnitId, newInstance);
        return newInstance;
    }

    private RewardedAdWrapper(String adUnitId, Activity activity) {
        rewardedAd = MaxRewardedAd.getInstance( adUnitId, activity );
        // Each callback reads rewardedListener when the event fires, so a later setListener takes
        // effect from the next event on.
        rewardedAd.setListener( new MaxRewardedAdListener() {
           @Override
            public void onRewardedVideoStarted(MaxAd maxAd) {
                if ( rewardedListener != null ) {
                    rewardedListener.onRewardedVideoStarted( maxAd );
                }
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd maxAd) {
                if ( rewardedListener != null ) {
                    rewardedListener.onRewardedVideoCompleted( maxAd );
                }
            }

            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
               if ( rewardedListener != null ) {
                    rewardedListener.onUserRewarded( maxAd, maxReward );
                }
               
                AdLogger.logAdEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{} , ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{} , ""), maxAd);
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if( rewardedListener != null) {
                    rewardedListener.onAdLoaded(maxAd);
                }
            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {
                if( rewardedListener != null) {
                    rewardedListener.onAdLoadFailed(s, maxError);
                }
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                if ( rewardedListener != null ) {
                    rewardedListener.onAdDisplayed( maxAd );
                }
                
                AdLogger.logAdEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{} , ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{} , ""), maxAd);
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                if( rewardedListener != null) {
                    rewardedListener.onAdHidden(maxAd);
                }
                
                AdLogger.logAdEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{} , ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{} , ""), maxAd);
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                if( rewardedListener != null) {
                    rewardedListener.onAdClicked(maxAd);
                }
                
                AdLogger.logAdEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{} , ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{} , ""), maxAd);
            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                if( rewardedListener != null) {
                    rewardedListener.onAdDisplayFailed(maxAd, maxError);
                }
            }
        });
        
        rewardedAd.setRevenueListener( new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(MaxAd ad) {
                if ( revenueListener != null ) {
                    revenueListener.onAdRevenuePaid( ad );
                }

                AdLogger.logAdEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{} , ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{} , ""), ad);
            }
        } );
    }

    /**
     * Only one caller listener is kept; since wrappers are shared per ad unit id, every user of
     * the same id shares this slot and the last call wins.
     */
    public void setListener(MaxRewardedAdListener listener) {
        rewardedListener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    /**
     * Delegates to the SDK object; checking this before showAd avoids asking to show an ad that
     * has not finished loading.
     */
    public boolean isReady() {
        return rewardedAd.isReady();
    }

    public void showAd() {
        rewardedAd.showAd();
    }

    /**
     * The placement string is passed through unchanged to the SDK's showAd.
     */
    public void showAd(String placement) {
        rewardedAd.showAd(placement);
    }

    /**
     * The result arrives later through onAdLoaded or onAdLoadFailed on the caller listener, not as
     * a return value.
     */
    public void loadAd() {
        rewardedAd.loadAd();
    }
}
