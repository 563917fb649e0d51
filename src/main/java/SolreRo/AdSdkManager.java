package SolreRo;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.IfK1nbP_mushroomb_2;
import com.appsflyer.PLhbExn_mushroomb_2;
import com.appsflyer.TjS2843_mushroomb_2;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.appsflyer.netopt.netopt.NetOptCtrl;
import com.appsflyer.netopt.netopt.listener.NetOptListener;
import com.ironsource.conf.DebugSettings;
import com.ironsource.gold.GoldSourceVersionF;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AdSdkManager {

    private static String TAG = "";

    static {
        TAG = LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "");
    }

    private final static AdSdkManager INSTANCE = new AdSdkManager();

    private boolean initialized = false;

    private AdSdkManager() {
    }

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public void addListener(xmQA09h_mushroomb.LIg74Ea_mushroomb_2 listener) {
        ElvoVan.SolreRo_2.DzfuMdm_mushroomb().LIg74Ea_mushroomb(listener);
    }

    public void setListener(xmQA09h_mushroomb.LIg74Ea_mushroomb_2 listener) {
        ElvoVan.SolreRo_2.DzfuMdm_mushroomb().ZalteTia(listener);
    }

    public void removeListener(xmQA09h_mushroomb.LIg74Ea_mushroomb_2 listener) {
        ElvoVan.SolreRo_2.DzfuMdm_mushroomb().SolreRo(listener);
    }

    public void init(Application application) {
        Map<String, String> startupParams = gIr7vkQ_mushroomb.LIg74Ea_mushroomb_2.GXIniXv_mushroomb().E50q8E9_mushroomb();
        if (startupParams != null) {
            final boolean useNetOpt = TjS2843_mushroomb_2.rhUHz8D_mushroomb();
            IfK1nbP_mushroomb_2.init(application, startupParams, useNetOpt);
            initAds(application, startupParams);
            //更新netOpt状态
            if (useNetOpt) {
                NetOptCtrl.getInstance().setNetOptListener(new NetOptListener() {
                    @Override
                    public void onEnable(final boolean enabled) {
                        try {
                            ZalteTia_2.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    IfK1nbP_mushroomb_2.LIg74Ea_mushroomb(enabled);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            Log.e(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
        }

        try {
            if (TjS2843_mushroomb_2.TjS2843_mushroomb()) {
                GoldSourceVersionF.getInstance()
                        .setDebugSettings(DebugSettings.builder()
                                .setAssetsDex(true)
                                .build())
                        .initialize(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), TjS2843_mushroomb_2.wLwpUrs_mushroomb());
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
        ElvoVan.ZalteTia_2.IoZQHKp_mushroomb().init();
        if (TjS2843_mushroomb_2.I7pAt8w_mushroomb()) {
            MediationMiscSdk.init(application, startupParams, PLhbExn_mushroomb_2.getIsNewDay());
        }

        String adType = IfK1nbP_mushroomb_2.WoTBbtM_mushroomb();
        if (TextUtils.equals(adType, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""))) {
            Log.d(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
            com.appsflyer.ad.ctrl.admob.LIg74Ea_mushroomb_2.nJjCcsS_mushroomb().LIg74Ea_mushroomb(application, startupParams);
        } else {
            Log.d(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
        }
    }


    /**
     * 将json串转化为Map字符串
     *
     * @param str str
     * @return Map
     */
    private Map<String, String> parseJsonStrToMap(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            try {
                JSONObject jsonObj = new JSONObject(str);
                Map<String, String> resultMap = new HashMap<>();
                for (Iterator iterator = jsonObj.keys(); iterator.hasNext(); ) {
                    String key = (String) iterator.next();
                    if (!TextUtils.isEmpty(key)) {
                        String temp = "";
                        if (jsonObj.has(key)) {
                            temp = jsonObj.getString(key);
                        }
                        if (!TextUtils.equals(temp, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""))) {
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
        ElvoVan.SolreRo_2.DzfuMdm_mushroomb().Ar4mzSa_mushroomb(userid);
    }

    public void loadRewardedVideo(String placementId) {
        ElvoVan.SolreRo_2.DzfuMdm_mushroomb().rhUHz8D_mushroomb(placementId);
    }

    public void loadInterstitialAd(String placementId) {
        ElvoVan.SolreRo_2.DzfuMdm_mushroomb().rjBeN1a_mushroomb(placementId);
    }


    public void loadBannerAd(Activity activity, ViewGroup layout) {
        ElvoVan.SolreRo_2.DzfuMdm_mushroomb().LIg74Ea_mushroomb(activity, layout);
        if (TjS2843_mushroomb_2.I7pAt8w_mushroomb()) {
            MediationMiscSdk.init(activity);
        }
    }


    public boolean hasRewardedVideo(String placementId) {
        return ElvoVan.SolreRo_2.DzfuMdm_mushroomb().hasRewardedVideo(placementId);
    }

    public void cacheRewardedVideo(String placementId) {
        ElvoVan.SolreRo_2.DzfuMdm_mushroomb().wLwpUrs_mushroomb(placementId);
    }

    public void cacheInterstitialAd(String placementId) {
        ElvoVan.SolreRo_2.DzfuMdm_mushroomb().TjS2843_mushroomb(placementId);
    }

    public void destroyInterstitialAd(String placementId) {
        ElvoVan.SolreRo_2.DzfuMdm_mushroomb().gIr7vkQ_mushroomb(placementId);
    }

    public void showRewardedVideo(String placementId) {
        ElvoVan.SolreRo_2.DzfuMdm_mushroomb().showRewardedVideo(placementId);
    }

    public boolean hasInterstitialAd(String placementId) {
        return ElvoVan.SolreRo_2.DzfuMdm_mushroomb().hasInterstitialAd(placementId);
    }

    public void showInterstitialAd(String placementId) {
        ElvoVan.SolreRo_2.DzfuMdm_mushroomb().showInterstitialAd(placementId);
    }

    public void showBannerAd(int align) {
        ElvoVan.SolreRo_2.DzfuMdm_mushroomb().showBannerAd(align);
    }

    public void destroyBanner() {
        ElvoVan.SolreRo_2.DzfuMdm_mushroomb().Ar4mzSa_mushroomb();
    }


    //=============     icon
    public void adFlyShowIconAd(String flag,int x, int y, int w, int h, boolean transparent) {
        if(TjS2843_mushroomb_2.I7pAt8w_mushroomb()) {
            MediationMiscSdk.adFlyShowIconAd(flag,x,  y,  w,  h,  transparent);
        }
    }

    public void adFlyHideIconAd(String flag) {
        if(TjS2843_mushroomb_2.I7pAt8w_mushroomb()) {
            MediationMiscSdk.adFlyHideIconAd(flag);
        }
    }

    public void okSpinLoadIconAd(String placementId) {
        if(TjS2843_mushroomb_2.I7pAt8w_mushroomb()) {
            MediationMiscSdk.okSpinLoadIconAd(placementId);
        }
    }

    public boolean okSpinIsIconReady(String placementId) {
        if(TjS2843_mushroomb_2.I7pAt8w_mushroomb()) {
            return MediationMiscSdk.okSpinIsIconReady(placementId);
        }

        return false;
    }

    public void okSpinShowIconAd(String placementId, int x, int y, int w, int h) {
        if(TjS2843_mushroomb_2.I7pAt8w_mushroomb()) {
            MediationMiscSdk.okSpinShowIconAd(placementId,x,  y,  w,  h);
        }
    }

    public void okSpinHideIconAd(String placementId) {
        if(TjS2843_mushroomb_2.I7pAt8w_mushroomb()) {
            MediationMiscSdk.okSpinHideIconAd(placementId);
        }
    }

    public boolean okSpinIsInteractiveReady(String placementId) {
        if(TjS2843_mushroomb_2.I7pAt8w_mushroomb()) {
            return MediationMiscSdk.okSpinIsInteractiveReady(placementId);
        }

        return false;
    }

    public void okSpinOpenInteractive(String placementId) {
        if(TjS2843_mushroomb_2.I7pAt8w_mushroomb()) {
            MediationMiscSdk.okSpinOpenInteractive(placementId);
        }
    }

    public void flatAdsShowIconAd(String placementId, int x, int y, int w, int h) {
        if(TjS2843_mushroomb_2.I7pAt8w_mushroomb()) {
            MediationMiscSdk.flatAdsShowIconAd(placementId,x,  y,  w,  h);
        }
    }

    public void flatAdsHideIconAd(String placementId) {
        if(TjS2843_mushroomb_2.I7pAt8w_mushroomb()) {
            MediationMiscSdk.flatAdsHideIconAd(placementId);
        }
    }

    public void newbyearRelease(String placementId) {
        rjBeN1a_mushroomb.LIg74Ea_mushroomb_2.qcuqU2a_mushroomb().rjBeN1a_mushroomb(placementId);
    }

    public void addIconListener(rjBeN1a_mushroomb.ZalteTia_2 l) {
        rjBeN1a_mushroomb.LIg74Ea_mushroomb_2.qcuqU2a_mushroomb().ZalteTia(l);
    }

    public void showIconAd(Activity activity,String placementId, int x, int y, int w, int h) {
        rjBeN1a_mushroomb.LIg74Ea_mushroomb_2.qcuqU2a_mushroomb().ZalteTia(activity,placementId,x,y,w,h);

    }

    public void newbyearHideIconAd(String placementId) {
        rjBeN1a_mushroomb.LIg74Ea_mushroomb_2.qcuqU2a_mushroomb().hideIconAd(placementId);
    }

    public void newbyearOpenInteractive(String placementId) {
        rjBeN1a_mushroomb.LIg74Ea_mushroomb_2.qcuqU2a_mushroomb().openInteractive(placementId);
    }

    public void newbyearHideInteractive(String placementId) {
        rjBeN1a_mushroomb.LIg74Ea_mushroomb_2.qcuqU2a_mushroomb().UWQZ8da_mushroomb(placementId);
    }
}
