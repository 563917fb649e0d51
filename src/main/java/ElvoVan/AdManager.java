/*
 * Chooses and shows rewarded-video and interstitial ads from two ordered lists of ad wrappers, and
 * falls back to RewardedVideoManager or InterstitialManager when a list is empty or no wrapper in
 * it can show. init fills each list with one default managed wrapper, while setSdkPriority and
 * setAdsInterstitialPriority rebuild a list from map or JSON entries, kept in the given order,
 * each with a daily cap and a loop count. Every wrapper reports through one private listener per
 * ad type, which passes events on to an optional outside listener. On close, that listener may
 * reset all loop counts, depending on a flag the last show call left behind.
 */
package ElvoVan;

import ads.InterstitialAd;
import ads.InterstitialListener;
import ads.InterstitialManager;
import ads.RewardedAd;
import ads.RewardedListener;

import adapter.ManagedInterstitialAd;
import adapter.ManagedRewardedVideoAd;
import adapter.MiscInterstitialAd;
import adapter.MiscRewardedVideoAd;

import SolreRo.RewardedVideoManager;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdManager {
    /**
     * Log tag for every Log.v call in this class; its text comes from Decoder.decode.
     */
    private final String TAG = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    /**
     * Created on the first getInstance call and kept for the life of the process; getInstance
     * checks and assigns it without any locking.
     */
    private static AdManager instance;
    /**
     * The list order is the priority order: the show and fallback loops always start at index 0.
     * Only the constructor assigns this field, so it is never null, although it can be empty.
     */
    private List<RewardedAd> rewardedVideoAds = null;
    /**
     * Set by showRewardedVideo whenever it reset the loop counts. resetRewardedLoopCounts reads it
     * on every close event, so the counts are reset a second time once the ad closes.
     */
    private boolean resetRewardedLoopOnClose = false;
    /**
     * Interstitial counterpart of rewardedVideoAds, walked in the same index order by
     * showInterstitialAd and showInterstitialFallback.
     */
    private List<InterstitialAd> interstitialAds = null;
    /**
     * Interstitial counterpart of resetRewardedLoopOnClose, set by showInterstitialAd and read by
     * resetInterstitialLoopCounts on close.
     */
    private boolean resetInterstitialLoopOnClose = false;

    /**
     * The lists start empty. Until init or a priority setter runs, every has and show call goes
     * straight to the manager singletons.
     */
    private AdManager() {
        rewardedVideoAds = new ArrayList<>();
        interstitialAds = new ArrayList<>();
    }

    /**
     * Lazy singleton access; the private constructor means this is the only way to get an
     * AdManager.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Replaces both lists with one default managed wrapper each, with no daily cap or loop count
     * set, so any priority list set earlier is discarded. Each wrapper is built with the context
     * that SolreRo.AppUtils.getContext() returns at the time of the call.
     */
    public void init() {
        rewardedVideoAds.clear();
        RewardedAd defaultReward = new ManagedRewardedVideoAd(SolreRo.AppUtils.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
        defaultReward.setListener(rewardedListener);
        rewardedVideoAds.add(defaultReward);
        interstitialAds.clear();
        InterstitialAd defaultInter = new ManagedInterstitialAd(SolreRo.AppUtils.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
        defaultInter.setListener(interstitialListener);
        interstitialAds.add(defaultInter);
    }

    /**
     * Optional outside receiver of rewarded events. While it is null, the events are dropped, but
     * the close-time reset still runs.
     */
    private RewardedListener outVideoAdListener;
    /**
     * The one listener given to every rewarded wrapper. Each callback reads the outside listener
     * through the getter at event time, so an outside listener set after the wrappers were built
     * still receives their events.
     */
    private RewardedListener rewardedListener = new RewardedListener() {
        @Override
        public void onRewardedAdShowed(RewardedAd rewardedAd) {
            if (getOutVideoAdListener() != null) {
                getOutVideoAdListener().onRewardedAdShowed(rewardedAd);
            }
        }

        @Override
        public void onRewardedAdCompleted(RewardedAd rewardedAd) {
            if (getOutVideoAdListener() != null) {
                getOutVideoAdListener().onRewardedAdCompleted(rewardedAd);
            }
        }

        @Override
        public void onRewardedAdClick(RewardedAd rewardedAd) {
            if (getOutVideoAdListener() != null) {
                getOutVideoAdListener().onRewardedAdClick(rewardedAd);
            }
        }

        // The outside listener is notified before the loop counts are reset, so inside
        // onRewardedAdClosed it still sees the counts as they were before any reset.
        @Override
        public void onRewardedAdClosed(RewardedAd rewardedAd) {
            if (getOutVideoAdListener() != null) {
                getOutVideoAdListener().onRewardedAdClosed(rewardedAd);
            }
            // Does nothing unless the last showRewardedVideo call asked for a reset.
            resetRewardedLoopCounts();
        }
    };

    /**
     * Takes effect from the next event on; passing null stops forwarding.
     */
    public void setOutVideoAdListener(RewardedListener outVideoAdListener) {
        this.outVideoAdListener = outVideoAdListener;
    }

    public RewardedListener getOutVideoAdListener() {
        return outVideoAdListener;
    }

    /**
     * Optional outside receiver of interstitial events; while it is null, events are dropped.
     */
    private InterstitialListener outInterstitialAdListener;
    /**
     * The shared interstitial listener. It forwards shown, click and closed events only; this
     * interface has no completed event.
     */
    private InterstitialListener interstitialListener = new InterstitialListener() {
        @Override
        public void onInterstitialAdShowed(InterstitialAd ad) {
            if (getOutInterstitialAdListener() != null) {
                getOutInterstitialAdListener().onInterstitialAdShowed(ad);
            }
        }

        @Override
        public void onInterstitialAdClick(InterstitialAd ad) {
            if (getOutInterstitialAdListener() != null) {
                getOutInterstitialAdListener().onInterstitialAdClick(ad);
            }
        }

        // As in the rewarded case, the outside listener hears about the close before any
        // loop-count reset.
        @Override
        public void onInterstitialAdClosed(InterstitialAd ad) {
            if (getOutInterstitialAdListener() != null) {
                getOutInterstitialAdListener().onInterstitialAdClosed(ad);
            }
            resetInterstitialLoopCounts();
        }
    };

    /**
     * Takes effect from the next interstitial event on.
     */
    public void setOutInterstitialAdListener(InterstitialListener outInterstitialAdListener) {
        this.outInterstitialAdListener = outInterstitialAdListener;
    }

    public InterstitialListener getOutInterstitialAdListener() {
        return outInterstitialAdListener;
    }

    /**
     * Rebuilds the rewarded list from one map per entry, keeping the order of the input. Each map
     * is read under three keys from Decoder.decode: a name that picks the wrapper type, a number
     * passed to setDailyCap, and a number passed to setLoopCount. A null or empty input, or any
     * exception that escapes the loop, leaves exactly one default wrapper in the list.
     */
    public void setSdkPriority(List<Map<String, Object>> outAdPriorities) {
        Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
        try {
            if (outAdPriorities != null && outAdPriorities.size() > 0) {
                rewardedVideoAds.clear();
                for (int i = 0; i < outAdPriorities.size(); i++) {
                    // A null entry makes the get call throw NullPointerException, which the inner
                    // catch swallows. The name then keeps its initial decoded value, both numbers
                    // stay at -1, and a wrapper is still added for that entry.
                    Map<String, Object> outAdPriority = outAdPriorities.get(i);
                    String mediationP = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
                    int oPriority = -1;
                    int oLoopCount = -1;
                    try {
                        // If the stored value is not a String, the cast throws before either
                        // number is read, so the name keeps its initial value and both numbers
                        // stay at -1. A missing key gives a null name, which falls through to the
                        // last branch.
                        mediationP = (String) outAdPriority.get(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                        Object oPriorityObj = outAdPriority.get(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                        if (oPriorityObj != null) {
                            String oPriorityStr = oPriorityObj.toString();
                            try {
                                // Parsing through toString and Double means 3, "3", 3.0 and "3.9"
                                // all give 3, because the int cast truncates toward zero (-1.5
                                // gives -1). A missing key keeps -1.
                                oPriority = (int) Double.parseDouble(oPriorityStr);
                            } catch (Exception ignored) {
                                // an unparsable value keeps the default of -1
                            }
                        }
                        Object oLoopCountObj = outAdPriority.get(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                        if (oLoopCountObj != null) {
                            String oLoopCountStr = oLoopCountObj.toString();
                            try {
                                oLoopCount = (int) Double.parseDouble(oLoopCountStr);
                            } catch (Exception ignored) {
                                // an unparsable value keeps the default of -1
                            }
                        }
                        Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + mediationP + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + oPriority + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + oLoopCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Only a match with the second decoded name builds a MiscRewardedVideoAd. The
                    // first branch and the fallback branch both build a ManagedRewardedVideoAd
                    // with the same setup, so any other name, null included, ends up as a managed
                    // wrapper.
                    if (TextUtils.equals(mediationP, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
                        RewardedAd rewardedAd = new ManagedRewardedVideoAd(SolreRo.AppUtils.getContext(), mediationP);
                        // The value read under the second key is what setDailyCap receives. When
                        // that key is missing, -1 is passed on, and the wrapper decides what -1
                        // means.
                        rewardedAd.setDailyCap(oPriority);
                        rewardedAd.setLoopCount(oLoopCount);
                        rewardedAd.setListener(rewardedListener);
                        rewardedVideoAds.add(rewardedAd);
                    } else if (TextUtils.equals(mediationP, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
                        RewardedAd rewardedAd = new MiscRewardedVideoAd(SolreRo.AppUtils.getContext(), mediationP);
                        rewardedAd.setDailyCap(oPriority);
                        rewardedAd.setLoopCount(oLoopCount);
                        rewardedAd.setListener(rewardedListener);
                        rewardedVideoAds.add(rewardedAd);
                    } else {
                        RewardedAd rewardedAd = new ManagedRewardedVideoAd(SolreRo.AppUtils.getContext(), mediationP);
                        rewardedAd.setDailyCap(oPriority);
                        rewardedAd.setLoopCount(oLoopCount);
                        rewardedAd.setListener(rewardedListener);
                        rewardedVideoAds.add(rewardedAd);
                    }
                }
            } else {
                // A null or empty input still leaves one default wrapper, never an empty list.
                rewardedVideoAds.clear();
                RewardedAd defaultReward = new ManagedRewardedVideoAd(SolreRo.AppUtils.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                defaultReward.setListener(rewardedListener);
                rewardedVideoAds.add(defaultReward);
            }
        } catch (Exception e) {
            // Reached when something outside the inner try throws, such as a wrapper constructor
            // or setter. Clearing drops the wrappers this call already added, so no partial list
            // survives.
            rewardedVideoAds.clear();
            RewardedAd defaultReward = new ManagedRewardedVideoAd(SolreRo.AppUtils.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
            defaultReward.setListener(rewardedListener);
            rewardedVideoAds.add(defaultReward);
        }
        // Runs after the rebuild, so only the new wrappers get onNewDay. The wrappers discarded by
        // clear are not told.
        if (isNewDay()) {
            if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
                for (int i = 0; i < rewardedVideoAds.size(); i++) {
                    RewardedAd rewardedAd = rewardedVideoAds.get(i);
                    rewardedAd.onNewDay();
                }
            }
        }
    }
    /**
     * Same steps as the Map overload. The differences are that optJSONObject returns null for an
     * element that is not an object, and opt returns JSONObject.NULL for an explicit JSON null. A
     * JSONObject.NULL name fails the String cast, so the name keeps its initial value. A
     * JSONObject.NULL number turns into the text "null", which parseDouble rejects, so the number
     * stays at -1.
     */
    public void setSdkPriority(JSONArray outAdPriorities) {
        Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
        try {
            if (outAdPriorities != null && outAdPriorities.length() > 0) {
                rewardedVideoAds.clear();
                for (int i = 0; i < outAdPriorities.length(); i++) {
                    // A non-object element gives null here, and the first opt call then throws
                    // NullPointerException into the inner catch, so the entry is still added with
                    // the initial name and two -1 values.
                    JSONObject outAdPriority = outAdPriorities.optJSONObject(i);
                    String mediationP = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
                    int oPriority = -1;
                    int oLoopCount = -1;
                    try {
                        mediationP = (String) outAdPriority.opt(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                        Object oPriorityObj = outAdPriority.opt(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                        if (oPriorityObj != null) {
                            String oPriorityStr = oPriorityObj.toString();
                            try {
                                oPriority = (int) Double.parseDouble(oPriorityStr);
                            } catch (Exception ignored) {
                                // an unparsable value keeps the default of -1
                            }
                        }
                        Object oLoopCountObj = outAdPriority.opt(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                        if (oLoopCountObj != null) {
                            String oLoopCountStr = oLoopCountObj.toString();
                            try {
                                oLoopCount = (int) Double.parseDouble(oLoopCountStr);
                            } catch (Exception ignored) {
                                // an unparsable value keeps the default of -1
                            }
                        }
                        Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + mediationP + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + oPriority + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + oLoopCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.equals(mediationP, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
                        RewardedAd rewardedAd = new ManagedRewardedVideoAd(SolreRo.AppUtils.getContext(), mediationP);
                        rewardedAd.setDailyCap(oPriority);
                        rewardedAd.setLoopCount(oLoopCount);
                        rewardedAd.setListener(rewardedListener);
                        rewardedVideoAds.add(rewardedAd);
                    } else if (TextUtils.equals(mediationP, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
                        RewardedAd rewardedAd = new MiscRewardedVideoAd(SolreRo.AppUtils.getContext(), mediationP);
                        rewardedAd.setDailyCap(oPriority);
                        rewardedAd.setLoopCount(oLoopCount);
                        rewardedAd.setListener(rewardedListener);
                        rewardedVideoAds.add(rewardedAd);
                    } else {
                        RewardedAd rewardedAd = new ManagedRewardedVideoAd(SolreRo.AppUtils.getContext(), mediationP);
                        rewardedAd.setDailyCap(oPriority);
                        rewardedAd.setLoopCount(oLoopCount);
                        rewardedAd.setListener(rewardedListener);
                        rewardedVideoAds.add(rewardedAd);
                    }
                }
            } else {
                rewardedVideoAds.clear();
                RewardedAd defaultReward = new ManagedRewardedVideoAd(SolreRo.AppUtils.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                defaultReward.setListener(rewardedListener);
                rewardedVideoAds.add(defaultReward);
            }
        } catch (Exception e) {
            rewardedVideoAds.clear();
            RewardedAd defaultReward = new ManagedRewardedVideoAd(SolreRo.AppUtils.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
            defaultReward.setListener(rewardedListener);
            rewardedVideoAds.add(defaultReward);
        }
        if (isNewDay()) {
            if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
                for (int i = 0; i < rewardedVideoAds.size(); i++) {
                    RewardedAd rewardedAd = rewardedVideoAds.get(i);
                    rewardedAd.onNewDay();
                }
            }
        }
    }

    /**
     * Interstitial version of the JSON rebuild. It fills interstitialAds, builds
     * MiscInterstitialAd for the second decoded name, and attaches interstitialListener. There is
     * no Map overload for interstitials.
     */
    public void setAdsInterstitialPriority(JSONArray outAdPriorities) {
        Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
        try {
            if (outAdPriorities != null && outAdPriorities.length() > 0) {
                interstitialAds.clear();
                for (int i = 0; i < outAdPriorities.length(); i++) {
                    JSONObject outAdPriority = outAdPriorities.optJSONObject(i);
                    String mediationP = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
                    int oPriority = -1;
                    int oLoopCount = -1;
                    try {
                        mediationP = (String) outAdPriority.opt(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                        Object oPriorityObj = outAdPriority.opt(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                        if (oPriorityObj != null) {
                            String oPriorityStr = oPriorityObj.toString();
                            try {
                                oPriority = (int) Double.parseDouble(oPriorityStr);
                            } catch (Exception ignored) {
                                // an unparsable value keeps the default of -1
                            }
                        }
                        Object oLoopCountObj = outAdPriority.opt(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                        if (oLoopCountObj != null) {
                            String oLoopCountStr = oLoopCountObj.toString();
                            try {
                                oLoopCount = (int) Double.parseDouble(oLoopCountStr);
                            } catch (Exception ignored) {
                                // an unparsable value keeps the default of -1
                            }
                        }
                        Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + mediationP + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + oPriority + LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + oLoopCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Same three-way choice as the rewarded rebuild: only the second name gives a
                    // MiscInterstitialAd, and everything else gives a ManagedInterstitialAd.
                    if (TextUtils.equals(mediationP, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
                        InterstitialAd interstitialAd = new ManagedInterstitialAd(SolreRo.AppUtils.getContext(), mediationP);
                        interstitialAd.setDailyCap(oPriority);
                        interstitialAd.setLoopCount(oLoopCount);
                        interstitialAd.setListener(interstitialListener);
                        interstitialAds.add(interstitialAd);
                    } else if (TextUtils.equals(mediationP, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
                        InterstitialAd interstitialAd = new MiscInterstitialAd(SolreRo.AppUtils.getContext(), mediationP);
                        interstitialAd.setDailyCap(oPriority);
                        interstitialAd.setLoopCount(oLoopCount);
                        interstitialAd.setListener(interstitialListener);
                        interstitialAds.add(interstitialAd);
                    } else {
                        InterstitialAd interstitialAd = new ManagedInterstitialAd(SolreRo.AppUtils.getContext(), mediationP);
                        interstitialAd.setDailyCap(oPriority);
                        interstitialAd.setLoopCount(oLoopCount);
                        interstitialAd.setListener(interstitialListener);
                        interstitialAds.add(interstitialAd);
                    }
                }
            } else {
                interstitialAds.clear();
                InterstitialAd defaultInter = new ManagedInterstitialAd(SolreRo.AppUtils.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                defaultInter.setListener(interstitialListener);
                interstitialAds.add(defaultInter);
            }
        } catch (Exception e) {
            interstitialAds.clear();
            InterstitialAd defaultInter = new ManagedInterstitialAd(SolreRo.AppUtils.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
            defaultInter.setListener(interstitialListener);
            interstitialAds.add(defaultInter);
        }
        // Only the freshly built interstitial wrappers receive onNewDay.
        if (isNewDay()) {
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (int i = 0; i < interstitialAds.size(); i++) {
                    InterstitialAd interstitialAd = interstitialAds.get(i);
                    interstitialAd.onNewDay();
                }
            }
        }
    }

    /**
     * Returns true if any wrapper reports a ready video. It ignores canShowAd and the caps, which
     * matches showRewardedVideoFallback, since that method will still show any ready wrapper. The
     * tag is used only when the list is empty.
     */
    public boolean hasRewardedVideo(String tag) {
        boolean hasRewardedVideo = false;
        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            for (int i = 0; i < rewardedVideoAds.size(); i++) {
                RewardedAd rewardedAd = rewardedVideoAds.get(i);
                // isVideoReady is evaluated before the flag, so it is still called on every
                // wrapper after a ready one is found. The OR keeps the result true from then on.
                if (rewardedAd.isVideoReady() || hasRewardedVideo) {
                    hasRewardedVideo = true;
                } else {
                    hasRewardedVideo = false;
                }
            }
        } else {
            // An empty list hands the whole decision to RewardedVideoManager.
            hasRewardedVideo = RewardedVideoManager.getInstance().hasRewardedVideo(tag);
        }
        return hasRewardedVideo;
    }

    /**
     * The new-day state comes entirely from SolreRo.AppUtils.getIsNewDay(); this class keeps no
     * date of its own.
     */
    private boolean isNewDay() {
        return SolreRo.AppUtils.getIsNewDay();
    }

    /**
     * Shows the first wrapper in list order that has a ready video, skipping the canShowAd and
     * limit checks that the priority pass applies. If no wrapper is ready, RewardedVideoManager is
     * asked to show.
     */
    private void showRewardedVideoFallback(String tag) {
        boolean isShow = false;
        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            for (int i = 0; i < rewardedVideoAds.size(); i++) {
                RewardedAd rewardedAd = rewardedVideoAds.get(i);
                if (rewardedAd.isVideoReady()) {
                    rewardedAd.showVideoAd(tag);
                    isShow = true;
                    break;
                }
            }
        }
        // Reached whenever the list is empty or no wrapper was ready, so the manager gets the
        // request in both cases.
        if (!isShow) {
            RewardedVideoManager.getInstance().showRewardedVideo(tag);
        }
    }

    /**
     * Tries one show per call, then decides whether to reset every wrapper's loop count. With a
     * single wrapper, a reset always happens, and the wrapper is shown only if ready. With
     * several, the first wrapper whose canShowAd is true is shown. Anything not shown by the
     * priority pass goes to the fallback, which ignores the caps.
     */
    public void showRewardedVideo(String tag) {
        if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
            int rewardedAdsSize = rewardedVideoAds.size();
            boolean isShow = false;
            boolean isResetLoopCount = false;
            if (rewardedAdsSize == 1) {
                isResetLoopCount = true;
                RewardedAd rewardedAd = rewardedVideoAds.get(0);
                if (rewardedAd.isVideoReady()) {
                    rewardedAd.showVideoAd(tag);
                    isShow = true;
                }
            } else {
                // A reset is requested when a skipped wrapper is not limited, when the last
                // wrapper is skipped, or when the last wrapper is shown while near its limit.
                // Example with A, B, C: if A is limited and B can show, B is shown with no reset.
                // If A is skipped but not limited, B is shown and a reset is still requested. If
                // none can show, reaching C requests a reset.
                for (int i = 0; i < rewardedAdsSize; i++) {
                    RewardedAd rewardedAd = rewardedVideoAds.get(i);
                    if (rewardedAd.canShowAd()) {
                        // The near-limit check matters only for the last wrapper. An earlier
                        // wrapper that is near its limit is shown without a reset.
                        if (rewardedAd.isNearLimit() && i == rewardedAdsSize - 1) {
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
            // The fallback may show a wrapper that the priority pass skipped, because it checks
            // only isVideoReady.
            if (!isShow) {
                showRewardedVideoFallback(tag);
            }
            // The flag is recomputed on every call, so a reset request from an earlier show is
            // dropped if this show does not ask for one.
            resetRewardedLoopOnClose = false;
            if (isResetLoopCount) {
                resetRewardedLoopOnClose = true;
                // Reset runs after the show call was made, and resetRewardedLoopCounts repeats it
                // when the ad closes. The wrapper's own reset logic decides what a count returns
                // to.
                for (int i = 0; i < rewardedVideoAds.size(); i++) {
                    RewardedAd rewardedAd = rewardedVideoAds.get(i);
                    rewardedAd.resetLoopCount();
                }
            }
        } else {
            // An empty list bypasses the flags entirely, so a later close event uses whatever flag
            // an earlier show left.
            RewardedVideoManager.getInstance().showRewardedVideo(tag);
        }
    }

    /**
     * Interstitial mirror of showRewardedVideo: the same single-wrapper rule, priority pass, reset
     * conditions and fallback, using isAdReady and showAd.
     */
    public void showInterstitialAd(String tag) {
        if (interstitialAds != null && interstitialAds.size() > 0) {
            int interstitialAdsSize = interstitialAds.size();
            boolean isShow = false;
            boolean isResetLoopCount = false;
            // A single interstitial wrapper always asks for a reset, whether or not it was ready
            // to show.
            if (interstitialAdsSize == 1) {
                isResetLoopCount = true;
                InterstitialAd interstitialAd = interstitialAds.get(0);
                if (interstitialAd.isAdReady()) {
                    interstitialAd.showAd(tag);
                    isShow = true;
                }
            } else {
                // The reset conditions are the same as in the rewarded loop: a skipped wrapper
                // that is not limited, a skipped last wrapper, or a last wrapper shown near its
                // limit.
                for (int i = 0; i < interstitialAdsSize; i++) {
                    InterstitialAd interstitialAd = interstitialAds.get(i);
                    if (interstitialAd.canShowAd()) {
                        if (interstitialAd.isNearLimit() && i == interstitialAdsSize - 1) {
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
            // showInterstitialFallback may show a wrapper that canShowAd rejected above, if it
            // reports ready.
            if (!isShow) {
                showInterstitialFallback(tag);
            }
            // Recomputed on every call, so the close-time reset follows only the latest show.
            resetInterstitialLoopOnClose = false;
            if (isResetLoopCount) {
                resetInterstitialLoopOnClose = true;
                for (int i = 0; i < interstitialAds.size(); i++) {
                    InterstitialAd interstitialAd = interstitialAds.get(i);
                    interstitialAd.resetLoopCount();
                }
            }
        } else {
            // An empty list leaves the interstitial choice to InterstitialManager.
            InterstitialManager.getInstance().showInterstitialAd(tag);
        }
    }

    /**
     * True if any interstitial wrapper is ready, ignoring caps, in the same way as
     * hasRewardedVideo. The tag matters only for the manager call.
     */
    public boolean hasInterstitialAd(String tag) {
        boolean hasInterstitialAd = false;
        if (interstitialAds != null && interstitialAds.size() > 0) {
            for (int i = 0; i < interstitialAds.size(); i++) {
                InterstitialAd interstitialAd = interstitialAds.get(i);
                // isAdReady runs for every wrapper, even after the result has become true.
                if (interstitialAd.isAdReady() || hasInterstitialAd) {
                    hasInterstitialAd = true;
                } else {
                    hasInterstitialAd = false;
                }
            }
        } else {
            // An empty list defers to InterstitialManager.
            hasInterstitialAd = InterstitialManager.getInstance().hasInterstitialAd(tag);
        }
        return hasInterstitialAd;
    }

    /**
     * Shows the first ready interstitial in list order, ignoring canShowAd. If none is ready,
     * InterstitialManager is asked to show.
     */
    private void showInterstitialFallback(String tag) {
        boolean isShow = false;
        if (interstitialAds != null && interstitialAds.size() > 0) {
            for (int i = 0; i < interstitialAds.size(); i++) {
                InterstitialAd interstitialAd = interstitialAds.get(i);
                if (interstitialAd.isAdReady()) {
                    interstitialAd.showAd(tag);
                    isShow = true;
                    break;
                }
            }
        }

        if (!isShow) {
            InterstitialManager.getInstance().showInterstitialAd(tag);
        }
    }

    /**
     * Called only from the rewarded close callback. The flag is not cleared here, so every close
     * event resets the counts again until the next showRewardedVideo call recomputes the flag.
     */
    private void resetRewardedLoopCounts() {
        // A false flag means the last show did not reset the counts, and the close leaves them as
        // they are.
        if (resetRewardedLoopOnClose) {
            if (rewardedVideoAds != null && rewardedVideoAds.size() > 0) {
                for (int i = 0; i < rewardedVideoAds.size(); i++) {
                    RewardedAd rewardedAd = rewardedVideoAds.get(i);
                    rewardedAd.resetLoopCount();
                }
            }
        }
    }

    /**
     * Close-time reset for interstitials, driven by the flag from the latest showInterstitialAd
     * call and left set afterwards.
     */
    private void resetInterstitialLoopCounts() {
        if (resetInterstitialLoopOnClose) {
            if (interstitialAds != null && interstitialAds.size() > 0) {
                for (int i = 0; i < interstitialAds.size(); i++) {
                    InterstitialAd interstitialAd = interstitialAds.get(i);
                    interstitialAd.resetLoopCount();
                }
            }
        }
    }

}
