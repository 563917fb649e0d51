package ElvoVan;

import I7pAt8w_mushroomb.LIg74Ea_mushroomb_2;
import I7pAt8w_mushroomb.ElvoVan_2;
import I7pAt8w_mushroomb.ZalteTia_2;
import I7pAt8w_mushroomb.xmQA09h_mushroomb_2;

import SolreRo.rhUHz8D_mushroomb_2;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager {
    private final String TAG = LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "");
    private static AdManager instance;
    private List<ElvoVan_2> rewardedVideoAds = null;
    private boolean resetRewardedLoopOnClose = false;
    private List<LIg74Ea_mushroomb_2> interstitialAds = null;
    private boolean resetInterstitialLoopOnClose = false;

    private AdManager() {
        rewardedVideoAds = new ArrayList<>();
        interstitialAds = new ArrayList<>();
    }

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void init() {
        rewardedVideoAds.clear();
        ElvoVan_2 defaultReward = new rhUHz8D_mushroomb.ZalteTia_2(SolreRo.ZalteTia_2.getContext(), LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
        defaultReward.LIg74Ea_mushroomb(rewardedListener);
        rewardedVideoAds.add(defaultReward);
        interstitialAds.clear();
        LIg74Ea_mushroomb_2 defaultInter = new rhUHz8D_mushroomb.LIg74Ea_mushroomb_2(SolreRo.ZalteTia_2.getContext(), LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
        defaultInter.LIg74Ea_mushroomb(interstitialListener);
        interstitialAds.add(defaultInter);
    }

    private xmQA09h_mushroomb_2 outVideoAdListener;
    private xmQA09h_mushroomb_2 rewardedListener = new xmQA09h_mushroomb_2() {
        @Override
        public void onRewardedAdShowed(ElvoVan_2 rewardedAd) {
            if (getOutVideoAdListener() != null) {
                getOutVideoAdListener().onRewardedAdShowed(rewardedAd);
            }
        }

        @Override
        public void onRewardedAdCompleted(ElvoVan_2 rewardedAd) {
            if (getOutVideoAdListener() != null) {
                getOutVideoAdListener().onRewardedAdCompleted(rewardedAd);
            }
        }

        @Override
        public void onRewardedAdClick(ElvoVan_2 rewardedAd) {
            if (getOutVideoAdListener() != null) {
                getOutVideoAdListener().onRewardedAdClick(rewardedAd);
            }
        }

        @Override
        public void onRewardedAdClosed(ElvoVan_2 rewardedAd) {
            if (getOutVideoAdListener() != null) {
                getOutVideoAdListener().onRewardedAdClosed(rewardedAd);
            }
            resetRewardedLoopCounts();
        }
    };

    public void setOutVideoAdListener(xmQA09h_mushroomb_2 outVideoAdListener) {
        this.outVideoAdListener = outVideoAdListener;
    }

    public xmQA09h_mushroomb_2 getOutVideoAdListener() {
        return outVideoAdListener;
    }

    private ZalteTia_2 outInterstitialAdListener;
    private ZalteTia_2 interstitialListener = new ZalteTia_2() {
        @Override
        public void onInterstitialAdShowed(LIg74Ea_mushroomb_2 ad) {
            if (getOutInterstitialAdListener() != null) {
                getOutInterstitialAdListener().onInterstitialAdShowed(ad);
            }
        }

        @Override
        public void onInterstitialAdClick(LIg74Ea_mushroomb_2 ad) {
            if (getOutInterstitialAdListener() != null) {
                getOutInterstitialAdListener().onInterstitialAdClick(ad);
            }
        }

        @Override
        public void onInterstitialAdClosed(LIg74Ea_mushroomb_2 ad) {
            if (getOutInterstitialAdListener() != null) {
                getOutInterstitialAdListener().onInterstitialAdClosed(ad);
            }
            resetInterstitialLoopCounts();
        }
    };

    public void setOutInterstitialAdListener(ZalteTia_2 outInterstitialAdListener) {
        this.outInterstitialAdListener = outInterstitialAdListener;
    }

    public ZalteTia_2 getOutInterstitialAdListener() {
        return outInterstitialAdListener;
    }

    public void setSdkPriority(List<Map<String, Object>> outAdPriorities) {
        Log.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
        try {
            if (outAdPriorities != null && outAdPriorities.size() > 0) {
                rewardedVideoAds.clear();
                for (int i = 0; i < outAdPriorities.size(); i++) {
                    Map<String, Object> outAdPriority = outAdPriorities.get(i);
                    String mediationP = LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "");
                    int oPriority = -1;
                    int oLoopCount = -1;
                    try {
                        mediationP = (String) outAdPriority.get(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                        Object oPriorityObj = outAdPriority.get(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                        if (oPriorityObj != null) {
                            String oPriorityStr = oPriorityObj.toString();
                            try {
                                oPriority = (int) Double.parseDouble(oPriorityStr);
                            } catch (Exception ignored) {
                                // an unparsable value keeps the default of -1
                            }
                        }
                        Object oLoopCountObj = outAdPriority.get(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                        if (oLoopCountObj != null) {
                            String oLoopCountStr = oLoopCountObj.toString();
                            try {
                                oLoopCount = (int) Double.parseDouble(oLoopCountStr);
                            } catch (Exception ignored) {
                                // an unparsable value keeps the default of -1
                            }
                        }
                        Log.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + mediationP + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + oPriority + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + oLoopCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.equals(mediationP, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""))) {
                        ElvoVan_2 rewardedAd = new rhUHz8D_mushroomb.ZalteTia_2(SolreRo.ZalteTia_2.getContext(), mediationP);
                        rewardedAd.ZalteTia(oPriority);
                        rewardedAd.setLoopCount(oLoopCount);
                        rewardedAd.LIg74Ea_mushroomb(rewardedListener);
                        rewardedVideoAds.add(rewardedAd);
                    } else if (TextUtils.equals(mediationP, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""))) {
                        ElvoVan_2 rewardedAd = new rhUHz8D_mushroomb.ElvoVan_2(SolreRo.ZalteTia_2.getContext(), mediationP);
                        rewardedAd.ZalteTia(oPriority);
                        rewardedAd.setLoopCount(oLoopCount);
                        rewardedAd.LIg74Ea_mushroomb(rewardedListener);
                        rewardedVideoAds.add(rewardedAd);
                    } else {
                        ElvoVan_2 rewardedAd = new rhUHz8D_mushroomb.ZalteTia_2(SolreRo.ZalteTia_2.getContext(), mediationP);
                        rewardedAd.ZalteTia(oPriority);
                        rewardedAd.setLoopCount(oLoopCount);
                        rewardedAd.LIg74Ea_mushroomb(rewardedListener);
                        rewardedVideoAds.add(rewardedAd);
                    }
                }
            } else {
                rewardedVideoAds.clear();
                ElvoVan_2 defaultReward = new rhUHz8D_mushroomb.ZalteTia_2(SolreRo.ZalteTia_2.getContext(), LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                defaultReward.LIg74Ea_mushroomb(rewardedListener);
                rewardedVideoAds.add(defaultReward);
            }
        } catch (Exception e) {
            rewardedVideoAds.clear();
            ElvoVan_2 defaultReward = new rhUHz8D_mushroomb.ZalteTia_2(SolreRo.ZalteTia_2.getContext(), LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
            defaultReward.LIg74Ea_mushroomb(rewardedListener);
            rewardedVideoAds.add(defaultReward);
        }
        if (isNewDay()) {
            if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
                for (int i = 0; i < rewardedVideoAds.size(); i++) {
                    ElvoVan_2 rewardedAd = rewardedVideoAds.get(i);
                    rewardedAd.onNewDay();
                }
            }
        }
    }
    public void setSdkPriority(JSONArray outAdPriorities) {
        Log.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
        try {
            if (outAdPriorities != null && outAdPriorities.length() > 0) {
                rewardedVideoAds.clear();
                for (int i = 0; i < outAdPriorities.length(); i++) {
                    JSONObject outAdPriority = outAdPriorities.optJSONObject(i);
                    String mediationP = LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "");
                    int oPriority = -1;
                    int oLoopCount = -1;
                    try {
                        mediationP = (String) outAdPriority.opt(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                        Object oPriorityObj = outAdPriority.opt(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                        if (oPriorityObj != null) {
                            String oPriorityStr = oPriorityObj.toString();
                            try {
                                oPriority = (int) Double.parseDouble(oPriorityStr);
                            } catch (Exception ignored) {
                                // an unparsable value keeps the default of -1
                            }
                        }
                        Object oLoopCountObj = outAdPriority.opt(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                        if (oLoopCountObj != null) {
                            String oLoopCountStr = oLoopCountObj.toString();
                            try {
                                oLoopCount = (int) Double.parseDouble(oLoopCountStr);
                            } catch (Exception ignored) {
                                // an unparsable value keeps the default of -1
                            }
                        }
                        Log.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + mediationP + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + oPriority + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + oLoopCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.equals(mediationP, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""))) {
                        ElvoVan_2 rewardedAd = new rhUHz8D_mushroomb.ZalteTia_2(SolreRo.ZalteTia_2.getContext(), mediationP);
                        rewardedAd.ZalteTia(oPriority);
                        rewardedAd.setLoopCount(oLoopCount);
                        rewardedAd.LIg74Ea_mushroomb(rewardedListener);
                        rewardedVideoAds.add(rewardedAd);
                    } else if (TextUtils.equals(mediationP, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""))) {
                        ElvoVan_2 rewardedAd = new rhUHz8D_mushroomb.ElvoVan_2(SolreRo.ZalteTia_2.getContext(), mediationP);
                        rewardedAd.ZalteTia(oPriority);
                        rewardedAd.setLoopCount(oLoopCount);
                        rewardedAd.LIg74Ea_mushroomb(rewardedListener);
                        rewardedVideoAds.add(rewardedAd);
                    } else {
                        ElvoVan_2 rewardedAd = new rhUHz8D_mushroomb.ZalteTia_2(SolreRo.ZalteTia_2.getContext(), mediationP);
                        rewardedAd.ZalteTia(oPriority);
                        rewardedAd.setLoopCount(oLoopCount);
                        rewardedAd.LIg74Ea_mushroomb(rewardedListener);
                        rewardedVideoAds.add(rewardedAd);
                    }
                }
            } else {
                rewardedVideoAds.clear();
                ElvoVan_2 defaultReward = new rhUHz8D_mushroomb.ZalteTia_2(SolreRo.ZalteTia_2.getContext(), LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                defaultReward.LIg74Ea_mushroomb(rewardedListener);
                rewardedVideoAds.add(defaultReward);
            }
        } catch (Exception e) {
            rewardedVideoAds.clear();
            ElvoVan_2 defaultReward = new rhUHz8D_mushroomb.ZalteTia_2(SolreRo.ZalteTia_2.getContext(), LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
            defaultReward.LIg74Ea_mushroomb(rewardedListener);
            rewardedVideoAds.add(defaultReward);
        }
        if (isNewDay()) {
            if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
                for (int i = 0; i < rewardedVideoAds.size(); i++) {
                    ElvoVan_2 rewardedAd = rewardedVideoAds.get(i);
                    rewardedAd.onNewDay();
                }
            }
        }
    }

    public void setAdsInterstitialPriority(JSONArray outAdPriorities) {
        Log.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
        try {
            if (outAdPriorities != null && outAdPriorities.length() > 0) {
                interstitialAds.clear();
                for (int i = 0; i < outAdPriorities.length(); i++) {
                    JSONObject outAdPriority = outAdPriorities.optJSONObject(i);
                    String mediationP = LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "");
                    int oPriority = -1;
                    int oLoopCount = -1;
                    try {
                        mediationP = (String) outAdPriority.opt(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                        Object oPriorityObj = outAdPriority.opt(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                        if (oPriorityObj != null) {
                            String oPriorityStr = oPriorityObj.toString();
                            try {
                                oPriority = (int) Double.parseDouble(oPriorityStr);
                            } catch (Exception ignored) {
                                // an unparsable value keeps the default of -1
                            }
                        }
                        Object oLoopCountObj = outAdPriority.opt(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                        if (oLoopCountObj != null) {
                            String oLoopCountStr = oLoopCountObj.toString();
                            try {
                                oLoopCount = (int) Double.parseDouble(oLoopCountStr);
                            } catch (Exception ignored) {
                                // an unparsable value keeps the default of -1
                            }
                        }
                        Log.v(TAG, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + mediationP + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + oPriority + LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "") + oLoopCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.equals(mediationP, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""))) {
                        LIg74Ea_mushroomb_2 interstitialAd = new rhUHz8D_mushroomb.LIg74Ea_mushroomb_2(SolreRo.ZalteTia_2.getContext(), mediationP);
                        interstitialAd.ZalteTia(oPriority);
                        interstitialAd.setLoopCount(oLoopCount);
                        interstitialAd.LIg74Ea_mushroomb(interstitialListener);
                        interstitialAds.add(interstitialAd);
                    } else if (TextUtils.equals(mediationP, LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""))) {
                        LIg74Ea_mushroomb_2 interstitialAd = new rhUHz8D_mushroomb.SolreRo_2(SolreRo.ZalteTia_2.getContext(), mediationP);
                        interstitialAd.ZalteTia(oPriority);
                        interstitialAd.setLoopCount(oLoopCount);
                        interstitialAd.LIg74Ea_mushroomb(interstitialListener);
                        interstitialAds.add(interstitialAd);
                    } else {
                        LIg74Ea_mushroomb_2 interstitialAd = new rhUHz8D_mushroomb.LIg74Ea_mushroomb_2(SolreRo.ZalteTia_2.getContext(), mediationP);
                        interstitialAd.ZalteTia(oPriority);
                        interstitialAd.setLoopCount(oLoopCount);
                        interstitialAd.LIg74Ea_mushroomb(interstitialListener);
                        interstitialAds.add(interstitialAd);
                    }
                }
            } else {
                interstitialAds.clear();
                LIg74Ea_mushroomb_2 defaultInter = new rhUHz8D_mushroomb.LIg74Ea_mushroomb_2(SolreRo.ZalteTia_2.getContext(), LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
                defaultInter.LIg74Ea_mushroomb(interstitialListener);
                interstitialAds.add(defaultInter);
            }
        } catch (Exception e) {
            interstitialAds.clear();
            LIg74Ea_mushroomb_2 defaultInter = new rhUHz8D_mushroomb.LIg74Ea_mushroomb_2(SolreRo.ZalteTia_2.getContext(), LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""));
            defaultInter.LIg74Ea_mushroomb(interstitialListener);
            interstitialAds.add(defaultInter);
        }
        if (isNewDay()) {
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (int i = 0; i < interstitialAds.size(); i++) {
                    LIg74Ea_mushroomb_2 interstitialAd = interstitialAds.get(i);
                    interstitialAd.onNewDay();
                }
            }
        }
    }

    public boolean hasRewardedVideo(String tag) {
        boolean hasRewardedVideo = false;
        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            for (int i = 0; i < rewardedVideoAds.size(); i++) {
                ElvoVan_2 rewardedAd = rewardedVideoAds.get(i);
                if (rewardedAd.isVideoReady() || hasRewardedVideo) {
                    hasRewardedVideo = true;
                } else {
                    hasRewardedVideo = false;
                }
            }
        } else {
            hasRewardedVideo = rhUHz8D_mushroomb_2.WFY8uRl_mushroomb().hasRewardedVideo(tag);
        }
        return hasRewardedVideo;
    }

    private boolean isNewDay() {
        return SolreRo.ZalteTia_2.getIsNewDay();
    }

    private void showRewardedVideoFallback(String tag) {
        boolean isShow = false;
        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            for (int i = 0; i < rewardedVideoAds.size(); i++) {
                ElvoVan_2 rewardedAd = rewardedVideoAds.get(i);
                if (rewardedAd.isVideoReady()) {
                    rewardedAd.showVideoAd(tag);
                    isShow = true;
                    break;
                }
            }
        }
        if (!isShow) {
            rhUHz8D_mushroomb_2.WFY8uRl_mushroomb().showRewardedVideo(tag);
        }
    }

    public void showRewardedVideo(String tag) {
        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            int rewardedAdsSize = rewardedVideoAds.size();
            boolean isShow = false;
            boolean isResetLoopCount = false;
            if (rewardedAdsSize == 1) {
                isResetLoopCount = true;
                ElvoVan_2 rewardedAd = rewardedVideoAds.get(0);
                if (rewardedAd.isVideoReady()) {
                    rewardedAd.showVideoAd(tag);
                    isShow = true;
                }
            } else {
                for (int i = 0; i < rewardedAdsSize; i++) {
                    ElvoVan_2 rewardedAd = rewardedVideoAds.get(i);
                    if (rewardedAd.canShowAd()) {
                        if (rewardedAd.UU6UVdz_mushroomb() && i == rewardedAdsSize - 1) {
                            isResetLoopCount = true;
                        }
                        rewardedAd.showVideoAd(tag);
                        isShow = true;
                        break;
                    } else {
                        // once set, the reset request is kept for the rest of the loop
                        if (!rewardedAd.isLimited() || i == rewardedAdsSize - 1) {
                            isResetLoopCount = true;
                        }
                    }
                }
            }
            if (!isShow) {
                showRewardedVideoFallback(tag);
            }
            resetRewardedLoopOnClose = false;
            if (isResetLoopCount) {
                resetRewardedLoopOnClose = true;
                for (int i = 0; i < rewardedVideoAds.size(); i++) {
                    ElvoVan_2 rewardedAd = rewardedVideoAds.get(i);
                    rewardedAd.resetLoopCount();
                }
            }
        } else {
            rhUHz8D_mushroomb_2.WFY8uRl_mushroomb().showRewardedVideo(tag);
        }
    }

    public void showInterstitialAd(String tag) {
        if (interstitialAds != null && interstitialAds.size() > 0) {
            int interstitialAdsSize = interstitialAds.size();
            boolean isShow = false;
            boolean isResetLoopCount = false;
            if (interstitialAdsSize == 1) {
                isResetLoopCount = true;
                LIg74Ea_mushroomb_2 interstitialAd = interstitialAds.get(0);
                if (interstitialAd.isAdReady()) {
                    interstitialAd.showAd(tag);
                    isShow = true;
                }
            } else {
                for (int i = 0; i < interstitialAdsSize; i++) {
                    LIg74Ea_mushroomb_2 interstitialAd = interstitialAds.get(i);
                    if (interstitialAd.canShowAd()) {
                        if (interstitialAd.UU6UVdz_mushroomb() && i == interstitialAdsSize - 1) {
                            isResetLoopCount = true;
                        }
                        interstitialAd.showAd(tag);
                        isShow = true;
                        break;
                    } else {
                        // once set, the reset request is kept for the rest of the loop
                        if (!interstitialAd.isLimited() || i == interstitialAdsSize - 1) {
                            isResetLoopCount = true;
                        }
                    }
                }
            }
            if (!isShow) {
                showInterstitialFallback(tag);
            }
            resetInterstitialLoopOnClose = false;
            if (isResetLoopCount) {
                resetInterstitialLoopOnClose = true;
                for (int i = 0; i < interstitialAds.size(); i++) {
                    LIg74Ea_mushroomb_2 interstitialAd = interstitialAds.get(i);
                    interstitialAd.resetLoopCount();
                }
            }
        } else {
            SolreRo.xmQA09h_mushroomb_2.JCWElpP_mushroomb().showInterstitialAd(tag);
        }
    }

    public boolean hasInterstitialAd(String tag) {
        boolean hasInterstitialAd = false;
        if (interstitialAds != null && interstitialAds.size() > 0) {
            for (int i = 0; i < interstitialAds.size(); i++) {
                LIg74Ea_mushroomb_2 interstitialAd = interstitialAds.get(i);
                if (interstitialAd.isAdReady() || hasInterstitialAd) {
                    hasInterstitialAd = true;
                } else {
                    hasInterstitialAd = false;
                }
            }
        } else {
            hasInterstitialAd = SolreRo.xmQA09h_mushroomb_2.JCWElpP_mushroomb().hasInterstitialAd(tag);
        }
        return hasInterstitialAd;
    }

    private void showInterstitialFallback(String tag) {
        boolean isShow = false;
        if (interstitialAds != null && interstitialAds.size() > 0) {
            for (int i = 0; i < interstitialAds.size(); i++) {
                LIg74Ea_mushroomb_2 interstitialAd = interstitialAds.get(i);
                if (interstitialAd.isAdReady()) {
                    interstitialAd.showAd(tag);
                    isShow = true;
                    break;
                }
            }
        }

        if (!isShow) {
            SolreRo.xmQA09h_mushroomb_2.JCWElpP_mushroomb().showInterstitialAd(tag);
        }
    }

    private void resetRewardedLoopCounts() {
        if (resetRewardedLoopOnClose) {
            if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
                for (int i = 0; i < rewardedVideoAds.size(); i++) {
                    ElvoVan_2 rewardedAd = rewardedVideoAds.get(i);
                    rewardedAd.resetLoopCount();
                }
            }
        }
    }

    private void resetInterstitialLoopCounts() {
        if (resetInterstitialLoopOnClose) {
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (int i = 0; i < interstitialAds.size(); i++) {
                    LIg74Ea_mushroomb_2 interstitialAd = interstitialAds.get(i);
                    interstitialAd.resetLoopCount();
                }
            }
        }
    }

}
