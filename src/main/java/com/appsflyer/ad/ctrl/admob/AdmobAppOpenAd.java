package com.appsflyer.ad.ctrl.admob;

import LIg74Ea_mushroomb.Decoder;
import IxdaRia.EventLogger;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/** Listens for app foreground events and shows app open ads. */
public class AdmobAppOpenAd
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

  private static String TAG = Decoder.decode(new byte[]{},
          "");
  private static boolean isShowingAd = false;
  private final Application application;
  private AppOpenAd appOpenAd = null;
  private AppOpenAd.AppOpenAdLoadCallback loadCallback;
  private String adUnitId = "";
  private Activity currentActivity;

  public AdmobAppOpenAd(Application application, String adUnitId) {
    this.adUnitId = adUnitId;
    this.application = application;
    this.application.registerActivityLifecycleCallbacks(this);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
  }

  public void updateUnitId(String unitId) {
    if (TextUtils.isEmpty(unitId)) {
      Log.v(
              TAG,
              Decoder.decode(new byte[]{},
                      ""
              )
      );
      return;
    }

    if (TextUtils.equals(unitId, adUnitId)) {
      Log.v(
              TAG,
              Decoder.decode(new byte[]{},
                      ""
              )
      );
      return;
    }

    this.adUnitId = unitId;
    Log.v(
            TAG,
            Decoder.decode(new byte[]{},
                    ""
            )
    );
  }

  public void recycle() {
    adUnitId = "";
    if (application != null) {
      application.unregisterActivityLifecycleCallbacks(this);
      try {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
      } catch (Exception ignored) {
      }
    }
  }

  /** Request an ad. */
  private AdRequest getAdRequest() {
    return new AdRequest.Builder().build();
  }

  /** Check if ad exists and can be shown. */
  public boolean isAdAvailable() {
    return appOpenAd != null && currentActivity != null ;
  }

  public void fetchAd() {

    if(application == null) {
      return;
    }

    if (TextUtils.isEmpty(adUnitId) || TextUtils.equals(adUnitId,
                                                          Decoder.decode(new byte[]{},
                                                                  ""
                                                          )
    )) {
      return;
    }


    if (isAdAvailable()) {
      return;
    }

    loadCallback =
            new AppOpenAd.AppOpenAdLoadCallback() {
              /**
               * Called when an app open ad has loaded.
               *
               * @param ad the loaded app open ad.
               */
              @Override
              public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
              }

              /**
               * Called when an app open ad has failed to load.
               *
               * @param loadAdError the error.
               */
              @Override
              public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
              }
            };
    AdRequest request = getAdRequest();
    AppOpenAd.load(
            application, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
  }

  /**
   * Shows the ad if one isn't already showing.
   */
  public void showAdIfAvailable() {

    try {
      // Only show ad if there is not already an app open ad currently showing
      // and an ad is available.
      if (!isShowingAd && isAdAvailable()) {
        Log.d(TAG,
              Decoder.decode(new byte[]{},
                              ""
                      )
        );
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                  @Override
                  public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    // Set the reference to null so isAdAvailable() returns false.
                    Log.v(
                            Decoder.decode(new byte[]{},
                                    ""
                            ),
                            Decoder.decode(new byte[]{},
                                    ""
                            )
                    );

                    appOpenAd = null;
                    isShowingAd = false;

                    // 自动重新加载广告
                    fetchAd();
                  }

                  @Override
                  public void onAdFailedToShowFullScreenContent(
                          @NonNull AdError adError) {
                    // Called when fullscreen content failed to show: drop the ad and fetch another.
                    appOpenAd = null;
                    fetchAd();
                  }

                  @Override
                  public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.v(
                            Decoder.decode(new byte[]{},
                                    ""
                            ),
                            Decoder.decode(new byte[]{},
                                    ""
                            )
                    );
                    isShowingAd = true;
                    logAd(
                            Decoder.decode(new byte[]{},
                                    ""
                            ),
                            Decoder.decode(new byte[]{},
                                    ""
                            ),
                            adUnitId,
                            Decoder.decode(new byte[]{},
                                    ""
                            ),
                            Decoder.decode(new byte[]{},
                                    ""
                            ),
                            0.0,
                            "",
                            "",
                            Decoder.decode(new byte[]{},
                                    ""
                            ),
                            adUnitId
                    );
                  }

                  @Override
                  public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.v(
                            Decoder.decode(new byte[]{},
                                    ""
                            ),
                            Decoder.decode(new byte[]{},
                                    ""
                            )
                    );

                  }

                  @Override
                  public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.v(
                            Decoder.decode(new byte[]{},
                                    ""
                            ),
                            Decoder.decode(new byte[]{},
                                    ""
                            )
                    );
                    logAd(
                            Decoder.decode(new byte[]{},
                                    ""
                            ),
                            Decoder.decode(new byte[]{},
                                    ""
                            ),
                            adUnitId,
                            Decoder.decode(new byte[]{},
                                    ""
                            ),
                            Decoder.decode(new byte[]{},
                                    ""
                            ),
                            0.0,
                            "",
                            "",
                            Decoder.decode(new byte[]{},
                                    ""
                            ),
                            adUnitId
                    );
                  }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(currentActivity);
      } else {
        Log.d(TAG,
              Decoder.decode(new byte[]{},
                              ""
                      )
        );
        fetchAd();
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void onActivityStarted(@NonNull Activity activity) {
      // Remember the activity the ad will be shown in.
      currentActivity = activity;
  }

  @Override
  public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
  }

  @Override
  public void onActivityStopped(@NonNull Activity activity) {
    // Don't care.
  }

  @Override
  public void onActivityPaused(@NonNull Activity activity) {
    // Don't care.
  }

  @Override
  public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    // Don't care.
  }

  @Override
  public void onActivitySaveInstanceState(@NonNull Activity activity, Bundle outState) {
    // Don't care.
  }

  @Override
  public void onActivityDestroyed(@NonNull Activity activity) {
    currentActivity = null;
  }


  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  public void onStart() {
    showAdIfAvailable();
    Log.d(TAG,
          Decoder.decode(new byte[]{},
                  ""
          )
    );
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  public void onAppBackgrounded() {
    Log.d(TAG,
          Decoder.decode(new byte[]{},
                  ""
          )
    );

  }

  public void onAppForegrounded() {
    Log.d(TAG,
          Decoder.decode(new byte[]{}, ""
          )
    );
  }

  private void logAd(String adId, String adName, String adUnit, String adFormat, String mediationType,
                     double price, String currency, String placement, String adSource, String adPlatform) {
    EventLogger.logAd(adId, adName, adUnit, adFormat, mediationType, price, currency, placement, adSource, adPlatform);
  }
}
