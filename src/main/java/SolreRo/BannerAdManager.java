/*
 * Singleton that builds one banner view for the configured ad unit, attaches it at the bottom of a
 * container or of the activity content, and passes MAX view callbacks on to an AdEventListener
 * with an empty placement. setAdUnitId must be called before init, because init runs loadAd, and
 * loadAd returns early on an empty id or a missing activity. showBannerAd attaches the loaded view
 * and starts auto refresh. After a failed load it calls refreshAd instead, which recycles the view
 * and builds a new one. changeAdUnitId stores a new id and posts that same refresh to the AppState
 * handler.
 */
package SolreRo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class BannerAdManager {
    private Activity activity = null;
    private ViewGroup container = null;
    private AdEventListener listener = null;
    private String adUnitId = "";//当前使用的adunit

    /**
     * Static and reused by loadAd while non-null, so a view built for an earlier activity is kept
     * until refreshAd sets this to null.
     */
    private static ZalteTia.AdViewWrapper adView;
    /**
     * Set by onAdLoadFailed and cleared at the start of loadAd once the unit id and activity
     * checks pass, even when an existing view means no new load starts.
     */
    private boolean adLoadFailed = false;//标志位记录上次广告加载是否失败

    private static String TAG = "";
    private int width;
    private int height;
    private final static BannerAdManager INSTANCE;

    static {
        TAG=LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
        INSTANCE = new BannerAdManager();
    }

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    private BannerAdManager() {

    }

    public void init(Activity activity, ViewGroup viewGroup) {
        this.activity = activity;
        this.container = viewGroup;
        loadAd();// 所有banner广告都需要加载广告(包括失败的)

        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Keeps a 6.4:1 banner ratio; for example a 1080-pixel-wide screen gives 1080 / 6.4 =
        // 168.75, which the cast truncates to 168. These sizes are set after loadAd and are used
        // only when the view is attached.
        int bannerHeight = (int) (screenWidth / 6.4f);
        this.width = screenWidth;
        this.height = bannerHeight;
    }

    //广告预载入
    private void loadAd() {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
            return;
        }
        // A unit id equal to this decoded value is also rejected.
        if (TextUtils.equals(adUnitId, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
            return;
        }
        // The wrapper is built with the activity, so a missing or finishing one stops the load.
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
            return;
        }
        adLoadFailed = false;

        // A view that already exists is neither rebuilt nor reloaded; refreshAd must null it
        // first.
        if (adView != null) {
            return;
        }

        //创建一个bannerview
        adView = new ZalteTia.AdViewWrapper(adUnitId, activity);

        // The listener field is read when each callback fires, so a listener set after init still
        // receives events, and a null listener just drops them.
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                if (listener != null)
                    listener.onAdLoaded("");
            }


            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Makes the next showBannerAd call reload instead of attaching.
                adLoadFailed = true;
                Log.e(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""),
                        LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());

                if (listener != null)
                    listener.onAdError("");
            }


            @Override
            public void onAdDisplayed(MaxAd ad) {
                if (listener != null)//广告展示
                    listener.onAdShow("");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (listener != null)
                    listener.onAdClosed("");
            }


            @Override
            public void onAdClicked(MaxAd ad) {
                if (listener != null)//广告点击
                    listener.onAdClicked("");
            }

            // Display failures, expand and collapse events are ignored.
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }

        });

        adView.loadAd();
    }


    /**
     * Only shows that init has stored an activity.
     */
    private boolean isAvailable() {
        return activity != null;//判断是否已初始化
    }

    //显示banner广告,并且会检测如果上次没有加载到广告会重新加载
    public void showBannerAd(int align) {
        // The reload finishes later, so this call shows nothing; a later showBannerAd call is
        // needed to attach the new view.
        if (adLoadFailed) {//上次加载失败重写加载
            refreshAd();
            return;
        }

        if (adView == null || !isAvailable()) {
            return;
        }

        // The view is already attached. Adding a child that has a parent makes addView throw
        // IllegalStateException.
        if (adView.getView().getParent() != null) {
            return;
        }

        // FrameLayout and RelativeLayout containers get bottom-aligned params of the size computed
        // in init. Any other container type, or no container, falls back to adding the view
        // bottom-centred on the activity content.
        if (container != null) {
            if (container instanceof FrameLayout) {
                FrameLayout.LayoutParams bParams = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
                container.addView(adView.getView(), bParams);
            } else if (container instanceof RelativeLayout) {
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(width, height);
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                container.addView(adView.getView(), relativeParams);
            } else {
                FrameLayout.LayoutParams bParams = new FrameLayout.LayoutParams(width, height);
                bParams.bottomMargin = 0;
                bParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//底部居中
                activity.addContentView(adView.getView(), bParams);
            }
        } else {
            FrameLayout.LayoutParams bParams = new FrameLayout.LayoutParams(width, height);
            bParams.bottomMargin = 0;
            bParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//底部居中
            activity.addContentView(adView.getView(), bParams);
        }

        // Auto refresh starts only after the view has been attached.
        adView.startAutoRefresh();
    }


    //重整banner广告，被叫后回收广告
    public void refreshAd() {
        // Nulling the field is what lets loadAd build a fresh wrapper instead of returning early.
        if (adView != null) {
            adView.recycle();
            adView = null;
        }

        if (isAvailable()) {
            loadAd();
        }
    }

    /**
     * The reference is kept, so loadAd will not build a new view until refreshAd clears it.
     */
    public void hideBannerAd() {
        if (adView != null) {
            adView.recycle();
        }
    }

    //设置回调监听器
    public BannerAdManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    //设置默认加载的id，也可以通过changeAdUnitId直接设置并加载
    public BannerAdManager setAdUnitId(String adUnitId) {
        // Only stores the id; nothing loads until init or refreshAd runs.
        this.adUnitId = adUnitId;
        return this;
    }

    //改变AdUnitId，并在主线程重新加载
    public BannerAdManager changeAdUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG,LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
            return this;
        }

        //不再对相同情况调用 refreshAd
        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
            return this;
        }

        this.adUnitId = adUnitId;
        Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));

        // The refresh runs later on the AppState handler, not inside this call.
        com.appsflyer.AppState.getHandler().post(new Runnable() {
            @Override
            public void run() {
                refreshAd();
            }
        });

        return this;
    }
}
