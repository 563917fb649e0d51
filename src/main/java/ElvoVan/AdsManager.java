/*
 * Wraps several ad managers behind one eagerly created singleton that the app uses to initialize
 * ads, apply remote priority settings and show banner, interstitial and rewarded ads. init
 * registers anonymous listeners with AdManager and BannerAdManager. Those callbacks log through
 * logEvent and forward each event to whichever AdEventListener the fields hold when the callback
 * runs. A rewarded request falls back to an interstitial when no rewarded ad is ready, and the
 * shared showingRewardedAsInterstitial flag lets the interstitial callbacks report that substitute
 * as a rewarded completion. The three apply methods parse JSON strings and, once their main array
 * is accepted, ignore later calls.
 */
package ElvoVan;

import ads.InterstitialAd;
import ads.InterstitialListener;
import ads.InterstitialManager;
import ads.RewardedAd;
import ads.RewardedListener;

import SolreRo.AdEventListener;
import SolreRo.BannerAdManager;
import SolreRo.RewardedVideoManager;

import aderrors.ErrorListener;

import IxdaRia.EventLogger;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.AdSdkInitializer;
import com.appsflyer.AppState;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.appsflyer.ad.newbyear.icon.IconAdManager;
import com.applovin.sdk.AppLovinSdk;

import java.util.Date;

import util.DebugLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告管理类
 * 负责处理广告相关的所有功能，包括SDK优先级管理、广告SDK初始化、广告显示和隐藏等
 */
public class AdsManager {
    /**
     * The tag is decoded once when the class loads and is shared by every Log and DebugLog call
     * below.
     */
    private static String TAG = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");

    // 单例实例
    private static final AdsManager INSTANCE = new AdsManager();
    
    // 标记是否已处理过SDK优先级
    private boolean sdkPriorityApplied = false;
    
    // 标记是否已处理过图标广告配置
    private boolean iconAdConfigApplied = false;
    
    // 标记是否已处理过插屏广告优先级
    private boolean interstitialPriorityApplied = false;
    
    // 标记当前插屏广告是否是由激励广告转变而来
    private boolean showingRewardedAsInterstitial = false;
    
    // 广告监听器
    private AdEventListener bannerListener = null;
    /**
     * The SDK callbacks read these fields when each event arrives instead of capturing them at
     * init. Replacing or clearing a listener therefore takes effect on the next event without
     * calling init again. A null field means that event type is not forwarded.
     */
    private AdEventListener interstitialListener = null;
    private AdEventListener rewardedListener = null;
    /**
     * Only the banner error callback reports to this listener; the interstitial and rewarded
     * callbacks never call it.
     */
    private ErrorListener errorListener = null;
    
    // 上一次展示插屏广告的时间戳
    private long lastInterstitialTime = 0;
    
    /**
     * 获取单例实例
     * @return AdsManager实例
     */
    public static AdsManager getInstance() {
        // The instance is created during class initialization, so every caller shares the same
        // flags, listeners and timestamp.
        return INSTANCE;
    }
    
    /**
     * 私有构造方法
     */
    private AdsManager() {
    }
    
    /**
     * 设置Banner广告监听器
     * @param listener 监听器
     */
    public void setBannerListener(AdEventListener listener) {
        this.bannerListener = listener;
    }
    
    /**
     * 设置插屏广告监听器
     * @param listener 监听器
     */
    public void setInterstitialListener(AdEventListener listener) {
        this.interstitialListener = listener;
    }
    
    /**
     * 设置激励视频广告监听器
     * @param listener 监听器
     */
    public void setRewardedListener(AdEventListener listener) {
        this.rewardedListener = listener;
    }
    
    /**
     * 设置三种广告的监听器
     * @param listener 监听器
     */
    public void setListener(AdEventListener listener) {
        // Overwrites all three slots, including listeners set earlier for a single type.
        // addListener, by contrast, keeps existing ones.
        setBannerListener(listener);
        setInterstitialListener(listener);
        setRewardedListener(listener);
    }

    /**
     * 设置广告错误监听器
     * @param listener 监听器
     */
    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    /**
     * 为尚无监听器的广告类型加上监听器
     * @param listener 监听器
     */
    public void addListener(AdEventListener listener) {
        // Fills only empty slots, so a listener registered earlier for a type wins. For example,
        // calling this with A and then B leaves A in every slot that was empty before the first
        // call.
        if (bannerListener == null) {
            bannerListener = listener;
        }
        if (interstitialListener == null) {
            interstitialListener = listener;
        }
        if (rewardedListener == null) {
            rewardedListener = listener;
        }
    }

    /**
     * 移除监听器
     * @param listener 监听器
     */
    public void removeListener(AdEventListener listener) {
        // Slots are matched by reference, so only slots holding this exact object are cleared.
        // Passing null changes nothing.
        if (bannerListener == listener) {
            bannerListener = null;
        }
        if (interstitialListener == listener) {
            interstitialListener = null;
        }
        if (rewardedListener == listener) {
            rewardedListener = null;
        }
    }

    /**
     * 设置广告平台的用户ID
     * @param userId 用户ID
     */
    public void setUserId(String userId) {
        // Passes the id to the AppLovinSdk instance bound to the application context from
        // AppState, so it does not depend on init having run.
        AppLovinSdk.getInstance(AppState.getContext()).setUserIdentifier(userId);
    }

    /**
     * 发送广告事件
     * @param eventName 事件名称
     * @param param1 参数1
     * @param param2 参数2
     * @param adUnitId 广告单元ID
     */
    private void logEvent(String eventName, String param1, String param2, String adUnitId) {
        // Builds a two-level JSON payload. The inner object holds the event name plus whichever of
        // the three optional values are non-empty. It is nested in an outer object that also
        // carries one constant entry, and the result is sent through EventLogger.
        try {
            JSONObject params = new JSONObject();
            JSONObject adRevenue = new JSONObject();
            
            adRevenue.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), eventName);
            
            // TextUtils.isEmpty treats null and "" alike, so callers pass null for unused values
            // and those keys are left out. For example, logRewardedData sends only the event name
            // and the ad unit.
            if (!TextUtils.isEmpty(param1)) {
                adRevenue.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), param1);
            }
            
            if (!TextUtils.isEmpty(param2)) {
                adRevenue.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), param2);
            }
            
            if (!TextUtils.isEmpty(adUnitId)) {
                adRevenue.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), adUnitId);
            }
            
            params.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
            params.put(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), adRevenue);
            
            EventLogger.sendJsonEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), params);
        } catch (Exception e) {
            // Any JSON failure is printed and swallowed, so event logging never throws into the ad
            // callbacks or show methods.
            e.printStackTrace();
        }
    }

    /**
     * 处理SDK优先级
     * @param sdkPriority SDK优先级字符串
     */
    public void applySdkPriority(String sdkPriority) {
        // 输出传入的sdkPriority参数
        Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
        // Logs the raw input before any check, so empty and repeated calls still appear in the
        // debug log.
        DebugLog.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + sdkPriority);
        
        if (TextUtils.isEmpty(sdkPriority)) {
            return;
        }
        
        // Once a first array has been accepted, this method does nothing for the rest of the
        // process, even if a later string differs.
        if (sdkPriorityApplied) {
            return;
        }
        
        try {
            // Malformed JSON throws here and is ignored by the catch below, which leaves the flag
            // false.
            JSONObject priorityObject = new JSONObject(sdkPriority);
            
            // Both keys must be present and the mediation build flag must be on. Otherwise nothing
            // is applied and the flag stays false, so a later call can try again.
            if (com.appsflyer.BuildFlags.mediationMiscOn() && priorityObject.has(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "")) &&
                    priorityObject.has(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
                
                JSONArray firstArray = priorityObject.optJSONArray(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                JSONArray secondArray = priorityObject.optJSONArray(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                
                // optJSONArray returns null when the key maps to something other than an array,
                // and this check treats that the same as an empty array.
                if (firstArray != null && firstArray.length() > 0) {
                    // 输出第一个数组的日志
                    Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                    AdManager.getInstance().setSdkPriority(firstArray);
                    // Only the first array sets the flag. If it is empty but the second is not,
                    // the second array is pushed to MediationMiscSdk on every call until a
                    // non-empty first array arrives.
                    sdkPriorityApplied = true;
                }
                
                if (secondArray != null && secondArray.length() > 0) {
                    // 输出第二个数组的日志
                    Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                    MediationMiscSdk.setSdkPriority(secondArray);
                }
            }
        } catch (Exception ignored) {
        }
    }
    
    /**
     * 处理插屏广告优先级
     * @param interstitialPriority 插屏广告优先级字符串
     */
    public void applyInterstitialPriority(String interstitialPriority) {
        // 输出传入的interstitialPriority参数
        Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
        DebugLog.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + interstitialPriority);
        
        if (TextUtils.isEmpty(interstitialPriority)) {
            return;
        }
        
        // This flag is separate from sdkPriorityApplied, so SDK priority and interstitial priority
        // are each applied once, independently of each other.
        if (interstitialPriorityApplied) {
            return;
        }
        
        try {
            JSONObject priorityObject = new JSONObject(interstitialPriority);
            
            if (com.appsflyer.BuildFlags.mediationMiscOn() && priorityObject.has(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "")) &&
                    priorityObject.has(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
                
                JSONArray firstArray = priorityObject.optJSONArray(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                JSONArray secondArray = priorityObject.optJSONArray(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                
                if (firstArray != null && firstArray.length() > 0) {
                    // 输出第一个数组的日志
                    Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                    AdManager.getInstance().setAdsInterstitialPriority(firstArray);
                    // Same rule as the SDK priority flag. An empty first array with a non-empty
                    // second array re-sends the second array to MediationMiscSdk on each call.
                    interstitialPriorityApplied = true;
                }
                
                if (secondArray != null && secondArray.length() > 0) {
                    // 输出第二个数组的日志
                    Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                    MediationMiscSdk.setAdsInterstitialPriority(secondArray);
                }
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * 处理图标广告配置
     * @param iconAdConfig 图标广告配置字符串
     */
    public void applyIconAdConfig(String iconAdConfig) {
        // 输出传入的iconAdConfig参数
        Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
        DebugLog.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + iconAdConfig);
        
        if (TextUtils.isEmpty(iconAdConfig)) {
            return;
        }
        // Slots are updated on every non-empty call, before the once-only guard, so slot changes
        // still reach IconAdManager after the priority array has been applied.
        IconAdManager.getInstance().updateSlots(iconAdConfig);
        
        if (iconAdConfigApplied) {
            return;
        }
        
        try {
            JSONObject configObject = new JSONObject(iconAdConfig);
            
            // Only one key is required here, unlike the two-key check in the priority methods.
            if (com.appsflyer.BuildFlags.mediationMiscOn() && configObject.has(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
                
                JSONArray priority = configObject.optJSONArray(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                
                if (priority != null && priority.length() > 0) {
                    // 输出日志
                    Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
                    MediationMiscSdk.setIconAdConfig(priority);
                    // Set only when a non-empty array was passed on. A missing key, an empty array
                    // or a parse failure leaves later calls free to retry.
                    iconAdConfigApplied = true;
                }
            }
        } catch (Exception e) {
        }
    }
    
    /**
     * 初始化所有广告SDK
     * @param activity 当前Activity
     * @param container Banner广告容器
     */
    public void init(Activity activity, ViewGroup container) {
        // 初始化SDK
        AdSdkInitializer.initAppLovin(activity);
        
        // 初始化激励视频广告
        setupRewardedAds(activity);
        
        // 初始化插屏广告
        setupInterstitialAds(activity);
        
        // 初始化Banner广告
        setupBannerAds(activity, container);
    }
    
    /**
     * 检查激励视频广告是否准备好
     * @param placement 广告位置标识
     * @return 是否准备好
     */
    public boolean hasRewardedVideo(String placement) {
        // 如果激励广告不可用，检查插屏广告（可能替代播放）
        return AdManager.getInstance().hasRewardedVideo(placement) || hasInterstitialAd(placement);
    }
    
    /**
     * 记录激励广告数据
     * @param adUnit 广告单元ID
     */
    public void logRewardedData(String adUnit) {
        // Only the event name and the ad unit are sent; the two unused values are null and so
        // omitted.
        logEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), null, null, adUnit);
    }
    
    /**
     * 记录插屏广告数据
     * @param adUnit 广告单元ID
     */
    public void logInterstitialData(String adUnit) {
        logEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), null, null, adUnit);
    }
    
    /**
     * 显示激励视频广告，不可用时以插屏广告替代（不记录事件）
     * @param placement 广告位置标识
     */
    public void showRewardedOrInterstitial(String placement) {
        // 如果激励广告可用，优先显示激励广告
        if (AdManager.getInstance().hasRewardedVideo(placement)) {
            // When a rewarded ad is ready, the substitute flag is left untouched; only the
            // fallback branch sets it.
            AdManager.getInstance().showRewardedVideo(placement);
        } else {
            // 激励广告不可用，显示插屏广告
            // 设置当前显示的是作为替代的插屏广告
            showingRewardedAsInterstitial = true;
            // The flag set just above makes the interstitial show and close callbacks log rewarded
            // events and grant the reward through rewardedListener.
            AdManager.getInstance().showInterstitialAd(placement);
        }
    }

    /**
     * 记录激励广告请求（showRewardedVideo 的记录部分）
     * @param placement 广告位置标识
     */
    public void onRewardedAdRequested(String placement) {
        // Only logs. It neither checks availability nor shows anything, so calling it and then
        // showRewardedOrInterstitial gives the same log-then-show sequence as showRewardedVideo.
        logEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), null, null, placement);
    }

    /**
     * 显示激励视频广告
     * @param placement 广告位置标识
     */
    public void showRewardedVideo(String placement) {
        // The request is logged before availability is checked, so it is recorded whether a
        // rewarded ad, a substitute interstitial or nothing ends up shown.
        logEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), null, null, placement);
        
        // 如果激励广告可用，优先显示激励广告
        if (AdManager.getInstance().hasRewardedVideo(placement)) {
            AdManager.getInstance().showRewardedVideo(placement);
        } else {
            // 激励广告不可用，显示插屏广告
            // 设置当前显示的是作为替代的插屏广告
            showingRewardedAsInterstitial = true;
            // Example: with no rewarded ad ready for "level_end", the flag becomes true and an
            // interstitial is shown. On close, rewardedListener gets onAdRewarded and then
            // onAdClosed for "level_end", interstitialListener gets onAdClosed, and the flag is
            // reset.
            AdManager.getInstance().showInterstitialAd(placement);
        }
    }

    /**
     * Delegates straight to AdManager with no rewarded fallback. hasRewardedVideo uses this method
     * for its own fallback check.
     */
    public boolean hasInterstitialAd(String name) {
        return AdManager.getInstance().hasInterstitialAd(name);
    }
    
    /**
     * Clearing the flag first keeps a plain interstitial from being reported as a rewarded
     * completion if an earlier substitute never reached its close callback.
     */
    public void showInterstitialAd(String placement) {
        // 设置当前显示的是普通插屏广告
        showingRewardedAsInterstitial = false;
        AdManager.getInstance().showInterstitialAd(placement);
    }

    /**
     * Banner show and hide go straight to BannerAdManager. Banner events reach bannerListener only
     * after init has installed the internal listener.
     */
    public void showBannerAd(int id) {
        BannerAdManager.getInstance().showBannerAd(id);
    }
    public void hideBannerAd() {
        BannerAdManager.getInstance().hideBannerAd();
    }
    
    /**
     * 获取上一次展示插屏广告的时间戳
     * @return 上一次展示插屏广告的时间戳
     */
    public long getLastInterstitialTime() {
        // Milliseconds since the epoch of the last interstitial show or close handled by this
        // class, or 0 if none has happened. Rewarded ads do not update it.
        return lastInterstitialTime;
    }
    
    /**
     * 更新上一次展示插屏广告的时间戳为当前时间
     */
    private void updateLastInterstitialTime() {
        // Called on both show and close, so after a finished interstitial the value is the close
        // time.
        lastInterstitialTime = new Date().getTime();
    }
    
    /**
     * 设置激励视频广告
     */
    private void setupRewardedAds(Activity activity) {
        // The rewarded manager is initialized with the activity before the listener is attached to
        // AdManager.
        RewardedVideoManager rewardedManager = RewardedVideoManager.getInstance();
        rewardedManager.init(activity);
        
        // Replaces AdManager's rewarded listener. Each callback reads rewardedListener when the
        // event arrives.
        AdManager.getInstance().setOutVideoAdListener(new RewardedListener() {
            @Override
            public void onRewardedAdShowed(RewardedAd rewardedVideo) {
                // 记录广告事件
                logEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), rewardedVideo.getNetwork(), rewardedVideo.getPlacement());

                if (rewardedListener != null) {
                    rewardedListener.onAdShow(rewardedVideo.getPlacement());
                }
            }

            @Override
            public void onRewardedAdCompleted(RewardedAd rewardedVideo) {
                // 记录广告事件
                logEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), rewardedVideo.getNetwork(), rewardedVideo.getPlacement());

                // onAdRewarded is forwarded only from this completion callback; the close callback
                // forwards only onAdClosed.
                if (rewardedListener != null) {
                    rewardedListener.onAdRewarded(rewardedVideo.getPlacement());
                }
            }

            @Override
            public void onRewardedAdClick(RewardedAd rewardedVideo) {
                if (rewardedListener != null) {
                    rewardedListener.onAdClicked(rewardedVideo.getPlacement());
                }
            }
            
            @Override
            public void onRewardedAdClosed(RewardedAd rewardedVideo) {
                if (rewardedListener != null) {
                    rewardedListener.onAdClosed(rewardedVideo.getPlacement());
                }
                // A rewarded close also refreshes InterstitialManager's own display time, but not
                // lastInterstitialTime in this class.
                InterstitialManager.getInstance().updateLastAdDisplayTime();
            }
        });
    }
    
    /**
     * 设置插屏广告
     */
    private void setupInterstitialAds(Activity activity) {
        InterstitialManager interstitialManager = InterstitialManager.getInstance();
        interstitialManager.setActivity(activity);
        
        // Replaces AdManager's interstitial listener. These callbacks read
        // showingRewardedAsInterstitial to tell substitute interstitials from plain ones.
        AdManager.getInstance().setOutInterstitialAdListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdShowed(InterstitialAd interstitialAd) {
                // 如果是激励广告转变为插屏广告展示，记录为激励广告事件
                if (showingRewardedAsInterstitial) {
                    // 记录广告事件
                    logEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), interstitialAd.getNetwork(), interstitialAd.getPlacement());
                }
                // Substitute interstitials also notify interstitialListener, so a single listener
                // installed through setListener receives both the interstitial events and the
                // rewarded events.
                if (interstitialListener != null) {
                    interstitialListener.onAdShow(interstitialAd.getPlacement());
                }
                
                // 更新上一次展示插屏广告的时间
                updateLastInterstitialTime();
            }

            @Override
            public void onInterstitialAdClick(InterstitialAd interstitialAd) {
                if (interstitialListener != null) {
                    interstitialListener.onAdClicked(interstitialAd.getPlacement());
                }
            }
            
            @Override
            public void onInterstitialAdClosed(InterstitialAd interstitialAd) {
                // 如果是激励广告转变为插屏广告关闭，记录为激励广告事件
                if(showingRewardedAsInterstitial) {
                    // 记录广告事件
                    logEvent(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), interstitialAd.getNetwork(), interstitialAd.getPlacement());
                    
                    // 通知激励广告监听器播放完成
                    if (rewardedListener != null) {
                        // A substitute interstitial grants the reward on close, whatever happened
                        // while it was showing, and onAdRewarded is delivered before onAdClosed.
                        rewardedListener.onAdRewarded(interstitialAd.getPlacement());
                        rewardedListener.onAdClosed(interstitialAd.getPlacement());
                    }
                }
                
                if (interstitialListener != null) {
                    interstitialListener.onAdClosed(interstitialAd.getPlacement());
                }
                // Reset after both listeners have run, so the next interstitial counts as plain
                // unless a rewarded fallback sets the flag again.
                showingRewardedAsInterstitial = false;
                
                // 更新上一次展示插屏广告的时间
                updateLastInterstitialTime();
            }
        });
    }

    /**
     * Every banner event passes through one internal listener installed on BannerAdManager, so
     * bannerListener can be set or swapped before or after init.
     */
    private void setupBannerAds(Activity activity, ViewGroup bannerContainer) {
        // 创建一个自定义的监听器来转发事件到AdsManager的bannerListener
        AdEventListener internalListener = new AdEventListener() {
            @Override
            public void onAdLoaded(String placement) {
                // 转发事件到AdsManager的bannerListener
                if (bannerListener != null) {
                    bannerListener.onAdLoaded(placement);
                }
            }

            @Override
            public void onAdError(String placement) {
                // 转发事件到AdsManager的bannerListener
                if (bannerListener != null) {
                    bannerListener.onAdError(placement);
                }
                // Load errors go to both bannerListener and errorListener, and each is
                // null-checked on its own.
                if (errorListener != null) {
                    errorListener.onLoadError(placement);
                }
            }

            @Override
            public void onAdShow(String placement) {
                // 转发事件到AdsManager的bannerListener
                if (bannerListener != null) {
                    bannerListener.onAdShow(placement);
                }
            }

            @Override
            public void onAdClicked(String placement) {
                // 转发事件到AdsManager的bannerListener
                if (bannerListener != null) {
                    bannerListener.onAdClicked(placement);
                }
            }

            @Override
            public void onAdRewarded(String placement) {
                // 转发事件到AdsManager的bannerListener
                if (bannerListener != null) {
                    // AdEventListener declares a rewarded callback, so banner ads pass it through
                    // unchanged even though banners have no reward flow of their own here.
                    bannerListener.onAdRewarded(placement);
                }
            }

            @Override
            public void onAdClosed(String placement) {
                // 转发事件到AdsManager的bannerListener
                if (bannerListener != null) {
                    bannerListener.onAdClosed(placement);
                }
            }
        };

        // 使用广告容器初始化Banner广告
        BannerAdManager.getInstance()
                .setListener(internalListener)
                .init(activity, bannerContainer);
    }
}
