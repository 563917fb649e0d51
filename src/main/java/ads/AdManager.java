/*
 * Singleton facade over the app's ad SDKs: init reads startup parameters from SdkContext and, when
 * present, initializes the ad SDK and its providers, then keeps it in step with
 * network-optimization changes. Most load, cache, show and listener calls pass straight to the
 * ElvoVan AdsManager singleton. Icon and interactive ads under the adFly, okSpin and flatAds
 * prefixes go to MediationMiscSdk only when BuildFlags.mediationMiscOn() is set. The newbyear and
 * showIconAd calls go to IconAdManager with no flag check.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.AdSdkInitializer;
import com.appsflyer.AppState;
import com.appsflyer.BuildFlags;
import com.appsflyer.ad.ctrl.admob.AdmobAppOpenAdManager;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.appsflyer.ad.newbyear.icon.IconAdManager;
import com.appsflyer.netopt.netopt.NetOptCtrl;
import com.appsflyer.netopt.netopt.listener.NetOptListener;
import com.ironsource.conf.DebugSettings;
import com.ironsource.gold.GoldSourceVersionF;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import ElvoVan.AdsManager;
import SolreRo.AdEventListener;
import listener.IconAdListener;
import sdk.SdkContext;

public class AdManager {

    private static String TAG = "";

    static {
        // TAG is filled once at class load from the decoder and is used by every log call below.
        TAG = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    }

    /**
     * Built eagerly during class initialization, so getInstance never returns null and needs no
     * locking.
     */
    private final static AdManager INSTANCE = new AdManager();

    private boolean initialized = false;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void addListener(AdEventListener listener) {
        AdsManager.getInstance().addListener(listener);
    }

    public void setListener(AdEventListener listener) {
        AdsManager.getInstance().setListener(listener);
    }

    public void removeListener(AdEventListener listener) {
        AdsManager.getInstance().removeListener(listener);
    }

    /**
     * Without startup parameters the ad SDK, providers and network listener are all skipped and
     * only an error is logged, yet the later try block still runs on its own flag.
     */
    public void init(Application application) {
        Map<String, String> startupParams = SdkContext.getInstance().getStartupParams();
        if (startupParams != null) {
            // Read once into a final local so the same value decides both the SDK setup mode and
            // whether the listener below is registered.
            final boolean useNetOpt = BuildFlags.netOptOn();
            AdSdkInitializer.init(application, startupParams, useNetOpt);
            initAds(application, startupParams);
            //更新netOpt状态
            if (useNetOpt) {
                // Each enable or disable callback re-applies the SDK config with the new state
                // instead of rebuilding the whole SDK.
                NetOptCtrl.getInstance().setNetOptListener(new NetOptListener() {
                    @Override
                    public void onEnable(final boolean enabled) {
                        try {
                            // The config change is posted to AppState's handler so it runs on that
                            // handler's thread, not the thread that delivered the callback; if
                            // posting throws, the trace is printed and that update is lost.
                            AppState.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    AdSdkInitializer.applyConfig(enabled);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
        }

        // A separate try keeps any exception from this optional SDK inside init, so callers of
        // init never see it.
        try {
            if (BuildFlags.goldOn()) {
                GoldSourceVersionF.getInstance()
                        .setDebugSettings(DebugSettings.builder()
                                .setAssetsDex(true)
                                .build())
                        .initialize(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), BuildFlags.gameId());
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告sdk的初始化
     *
     * @param application  application
     * @param startupParams startupParams
     */
    private void initAds(Application application, Map<String, String> startupParams) {
        // The fully qualified name picks the ElvoVan AdManager, not this class, and it is
        // initialized before any provider.
        ElvoVan.AdManager.getInstance().init();
        if (BuildFlags.mediationMiscOn()) {
            // The misc mediation SDK also gets AppState's new-day flag at startup.
            MediationMiscSdk.init(application, startupParams, AppState.getIsNewDay());
        }

        String adType = AdSdkInitializer.getProviderName();
        // The app-open ad manager is set up only when the chosen provider name matches the decoded
        // constant; otherwise the branch just logs.
        if (TextUtils.equals(adType, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            Log.d(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
            AdmobAppOpenAdManager.getInstance().init(application, startupParams);
        } else {
            Log.d(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
        }
    }


    /**
     * 将json串转化为Map字符串
     *
     * @param str str
     * @return Map
     */
    private Map<String, String> parseJsonStrToMap(String str) {
        // Null or empty input gives null, not an empty map.
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            try {
                JSONObject jsonObj = new JSONObject(str);
                Map<String, String> resultMap = new HashMap<>();
                // Empty keys are skipped, and a value is stored only when it differs from the
                // decoded constant, so matching entries are left out of the result.
                for (Iterator iterator = jsonObj.keys(); iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    if (!TextUtils.isEmpty(key)) {
                        // Defaults to the empty string if the key is somehow not found.
                        String temp = "";
                        if (jsonObj.has(key)) {
                            temp = jsonObj.getString(key);
                        }
                        if (!TextUtils.equals(temp, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
                            resultMap.put(key, temp);
                        }
                    }
                }
                return resultMap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void setUserId(String userid) {
        AdsManager.getInstance().setUserId(userid);
    }

    public void loadRewardedVideo(String placementId) {
        // Only the readiness query is sent and its boolean is dropped, so this returns nothing to
        // the caller; hasRewardedVideo gives the answer.
        AdsManager.getInstance().hasRewardedVideo(placementId);
    }

    public void loadInterstitialAd(String placementId) {
        // Same pattern as loadRewardedVideo: the interstitial readiness result is discarded.
        AdsManager.getInstance().hasInterstitialAd(placementId);
    }


    public void loadBannerAd(Activity activity, ViewGroup layout) {
        // The banner setup gets the activity and its target layout; the misc SDK is then bound to
        // the same activity when its flag is on.
        AdsManager.getInstance().init(activity, layout);
        if (BuildFlags.mediationMiscOn()) {
            MediationMiscSdk.init(activity);
        }
    }


    public boolean hasRewardedVideo(String placementId) {
        return AdsManager.getInstance().hasRewardedVideo(placementId);
    }

    public void cacheRewardedVideo(String placementId) {
        // Identical to loadRewardedVideo: a readiness query whose result is ignored.
        AdsManager.getInstance().hasRewardedVideo(placementId);
    }

    public void cacheInterstitialAd(String placementId) {
        AdsManager.getInstance().hasInterstitialAd(placementId);
    }

    public void destroyInterstitialAd(String placementId) {
    }

    public void showRewardedVideo(String placementId) {
        AdsManager.getInstance().showRewardedVideo(placementId);
    }

    public boolean hasInterstitialAd(String placementId) {
        return AdsManager.getInstance().hasInterstitialAd(placementId);
    }

    public void showInterstitialAd(String placementId) {
        AdsManager.getInstance().showInterstitialAd(placementId);
    }

    /**
     * align is passed through unchanged; AdsManager gives the value its meaning.
     */
    public void showBannerAd(int align) {
        AdsManager.getInstance().showBannerAd(align);
    }

    public void destroyBanner() {
        // Delegates to hideBannerAd, so the banner is hidden through AdsManager rather than by
        // this class.
        AdsManager.getInstance().hideBannerAd();
    }


    public void rewardedAdBtnExposure(String placementId) {
        // Forwards the exposure of a rewarded-ad button to AdsManager's rewarded-data logging for
        // that placement.
        AdsManager.getInstance().logRewardedData(placementId);
    }

    public void onRewardedAdRequested(String placementId) {
        AdsManager.getInstance().onRewardedAdRequested(placementId);
    }

    public void showRewardedVideoImmediate(String placementId) {
        // Goes to AdsManager's rewarded-or-interstitial show path instead of showRewardedVideo.
        AdsManager.getInstance().showRewardedOrInterstitial(placementId);
    }

    //=============     icon
    public void adFlyShowIconAd(String flag,int x, int y, int w, int h, boolean transparent) {
        // Every MediationMiscSdk call below is skipped when the flag is off; position, size and
        // transparency pass through unchanged.
        if(BuildFlags.mediationMiscOn()) {
            MediationMiscSdk.adFlyShowIconAd(flag,x,  y,  w,  h,  transparent);
        }
    }

    public void adFlyHideIconAd(String flag) {
        if(BuildFlags.mediationMiscOn()) {
            MediationMiscSdk.adFlyHideIconAd(flag);
        }
    }

    public void okSpinLoadIconAd(String placementId) {
        if(BuildFlags.mediationMiscOn()) {
            MediationMiscSdk.okSpinLoadIconAd(placementId);
        }
    }

    /**
     * With the flag off this reports not ready rather than throwing, so callers can query it
     * safely in any build.
     */
    public boolean okSpinIsIconReady(String placementId) {
        if(BuildFlags.mediationMiscOn()) {
            return MediationMiscSdk.okSpinIsIconReady(placementId);
        }

        return false;
    }

    public void okSpinShowIconAd(String placementId, int x, int y, int w, int h) {
        if(BuildFlags.mediationMiscOn()) {
            MediationMiscSdk.okSpinShowIconAd(placementId,x,  y,  w,  h);
        }
    }

    public void okSpinHideIconAd(String placementId) {
        if(BuildFlags.mediationMiscOn()) {
            MediationMiscSdk.okSpinHideIconAd(placementId);
        }
    }

    /**
     * Like okSpinIsIconReady, this returns false whenever the misc mediation SDK is disabled.
     */
    public boolean okSpinIsInteractiveReady(String placementId) {
        if(BuildFlags.mediationMiscOn()) {
            return MediationMiscSdk.okSpinIsInteractiveReady(placementId);
        }

        return false;
    }

    public void okSpinOpenInteractive(String placementId) {
        if(BuildFlags.mediationMiscOn()) {
            MediationMiscSdk.okSpinOpenInteractive(placementId);
        }
    }

    public void flatAdsShowIconAd(String placementId, int x, int y, int w, int h) {
        if(BuildFlags.mediationMiscOn()) {
            MediationMiscSdk.flatAdsShowIconAd(placementId,x,  y,  w,  h);
        }
    }

    public void flatAdsHideIconAd(String placementId) {
        if(BuildFlags.mediationMiscOn()) {
            MediationMiscSdk.flatAdsHideIconAd(placementId);
        }
    }

    public void newbyearRelease(String placementId) {
        // Unlike the calls above, this and the other IconAdManager calls have no flag check.
        IconAdManager.getInstance().release(placementId);
    }

    public void addIconListener(IconAdListener l) {
        // Registers the listener through IconAdManager's setListener, for the icon ads it drives.
        IconAdManager.getInstance().setListener(l);
    }

    public void showIconAd(Activity activity,String placementId, int x, int y, int w, int h) {
        // Needs the hosting activity along with the placement's position and size.
        IconAdManager.getInstance().showIconAd(activity,placementId,x,y,w,h);

    }

    public void newbyearHideIconAd(String placementId) {
        IconAdManager.getInstance().hideIconAd(placementId);
    }

    public void newbyearOpenInteractive(String placementId) {
        // Opens the interactive view for the placement through IconAdManager, outside the flag
        // check.
        IconAdManager.getInstance().openInteractive(placementId);
    }

    public void newbyearHideInteractive(String placementId) {
        // Pairs with newbyearOpenInteractive, hiding that placement's interactive view.
        IconAdManager.getInstance().hideInteractive(placementId);
    }
}
