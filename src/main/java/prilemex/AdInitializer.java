package prilemex;

import admanager.AdManager;
import admanager.EventCallback;
import session.SessionTracker;
import dispatch.EventDispatcher;
import aderrors.ErrorListener;
import adlisteners.AdListener;
import tracking.AdEventTracker;

import android.app.Activity;
import android.view.ViewGroup;

import com.appsflyer.IfK1nbP_mushroomb_2;

public class AdInitializer {
    private static final AdInitializer
            INSTANCE = new AdInitializer();

    public static AdInitializer getInstance() { return INSTANCE; }

    public void init(final Activity activity, final ViewGroup viewGroup) {
        AdManager.getInstance().showBanner(activity, viewGroup);

        IfK1nbP_mushroomb_2.LIg74Ea_mushroomb(new EventCallback() {
            @Override
            public void onEvent(final String event) {
                AdEventTracker.getInstance().onInit(event);
                EventDispatcher.getInstance().onEvent(event);
            }
        });

        try {
            AdManager.getInstance().setRewardedListener(new AdListener() {
                @Override
                public void onAdShow(String format) {
                    SessionTracker.getInstance().onShown();

                    AdEventTracker.getInstance().onRewardedShow(format);
                }

                @Override
                public void onAdClicked(String format) {
                    AdEventTracker.getInstance().onRewardedClick(format);
                }

                @Override
                public void onAdRewarded(String format) {
                    AdEventTracker.getInstance().onRewardedReward(format);
                }

                @Override
                public void onAdLoaded(String format) {
                }

                @Override
                public void onAdFailed(String format) {
                }

                @Override
                public void onAdClosed(String format) {
                    AdEventTracker.getInstance().onRewardedVideoAdClosed(format);
                }
            });

            AdManager.getInstance().setInterstitialListener(new AdListener() {
                @Override
                public void onAdShow(String format) {
                    AdEventTracker.getInstance().onInterstitialShow(format);
                }

                @Override
                public void onAdClicked(String format) {
                    AdEventTracker.getInstance().onInterstitialAdClicked(format);
                }

                @Override
                public void onAdClosed(String format) {
                    AdEventTracker.getInstance().onInterstitialClosed(format);
                }

                @Override
                public void onAdLoaded(String format) {
                }

                @Override
                public void onAdRewarded(String format) {
                }

                @Override
                public void onAdFailed(String format) {
                }
            });

            AdManager.getInstance().setBannerListener(new AdListener() {
                @Override
                public void onAdShow(String format) {
                    AdEventTracker.getInstance().onBannerShow(format);
                }

                @Override
                public void onAdClicked(String format) {
                    AdEventTracker.getInstance().onBannerClicked(format);
                }

                @Override
                public void onAdClosed(String format) {
                    AdEventTracker.getInstance().onBannerClosed(format);
                }

                @Override
                public void onAdLoaded(String format) {
                }

                @Override
                public void onAdRewarded(String format) {
                }

                @Override
                public void onAdFailed(String format) {
                }
            });



        } catch (Exception e) {
            e.printStackTrace();
        }


        AdManager.getInstance().setErrorListener(new ErrorListener() {
            @Override
            public void onShowError(String info) {
                AdEventTracker.getInstance().onAdError(info);
            }

            @Override
            public void onClickError(String info) {
                AdEventTracker.getInstance().onAdError(info);
            }

            @Override
            public void onCloseError(String info) {
                AdEventTracker.getInstance().onAdError(info);
            }

            @Override
            public void onLoadError(String info) {
                AdEventTracker.getInstance().onAdError(info);

            }
        });
    }

    private AdInitializer() {}
}
