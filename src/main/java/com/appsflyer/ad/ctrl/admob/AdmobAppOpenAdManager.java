package com.appsflyer.ad.ctrl.admob;

import LIg74Ea_mushroomb.Decoder;

import android.app.Application;
import android.text.TextUtils;

import java.util.Map;

/** Holds the single app open ad controller. */
public class AdmobAppOpenAdManager {

    private final String TAG = Decoder.decode(new byte[]{},
            ""
    );
    private static AdmobAppOpenAdManager instance;
    private AdmobAppOpenAd appOpenAd = null;
    public static AdmobAppOpenAdManager getInstance() {
        if (instance == null) {
            instance = new AdmobAppOpenAdManager();
        }
        return instance;
    }
    private AdmobAppOpenAdManager() {
    }

    public void init(Application application, Map<String, String> adUnitIds) {
        if (adUnitIds != null) {

            String appOpenUnitID = adUnitIds.get(Decoder.decode(new byte[]{}, ""));
            if (!TextUtils.isEmpty(appOpenUnitID) && !TextUtils.equals(appOpenUnitID,
                                                                       Decoder.decode(new byte[]{},
                                                                                       ""
                                                                       )
            )) {
                if (appOpenAd != null) {
                    appOpenAd.recycle();
                }
                appOpenAd = new AdmobAppOpenAd(application, appOpenUnitID);
            }
        }
    }
}
