/*
 * Puts a clickable icon over an Activity's content and acts on clicks according to the ad info
 * type: it opens a link, opens an app, or shows a page ad that it holds until that ad closes. show
 * adds a full-screen transparent container to the Activity and puts the icon in it. It counts a
 * show only when the icon is newly attached; later calls just move the icon. info and limiter are
 * package-visible fields that this class reads but never assigns. Shows, clicks, rewards and
 * closes are reported to the IconAdManager singleton.
 */
package com.appsflyer.ad.newbyear.icon;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import decoder.StringDecoder;
import com.appsflyer.AppState;
import com.bumptech.glide.Glide;

import common.PrefsUtil;

public class IconController {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    AdInfo info;
    Icon icon;
    FrequencyLimiter limiter;
    private Activity activity;
    FrameLayout container;
    H5Page ad;

    public void show(Activity activity, int width, int height, int x, int y) {
        // If the Activity changes or the old one is finishing, the views tied to it are released,
        // so release clears container and a new one is built below.
        if (this.activity != null && (this.activity != activity || this.activity.isFinishing())) {
            release();
        }
        this.activity = activity;
        if (container == null) {
            container = new FrameLayout(this.activity);
            container.setBackgroundColor(0x00000000);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.activity.addContentView(container, params);
        }
        if (icon == null) {
            // The icon keeps the size it was built with. On later calls, width and height reach
            // only the layout params used when it is added again.
            icon = new Icon(activity, info, width, height);
        }
        // When the icon is already attached, it is only moved, so the show is not counted twice.
        if (icon.getParent() != null) {
            icon.setX(x);
            icon.setY(y);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            icon.setX(x);
            icon.setY(y);
            container.addView(icon, params);
            onIconShown();
        }
        // The listener is replaced on every call, so only one click handler stays active.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIconClick();
            }
        });
    }

    public void release() {
        if (icon != null) {
            try {
                if (icon.getParent() != null) {
                    ((ViewGroup) icon.getParent()).removeView(icon);
                }
                // The reference is cleared inside the try. If removal throws, the icon is kept and
                // the next release tries again.
                icon = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (container != null) {
            try {
                if (container.getParent() != null) {
                    ((ViewGroup) container.getParent()).removeView(container);
                }
                container = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Releasing also recycles any page ad that is still open.
        releaseAd();
    }

    /**
     * 预加载图标图片
     */
    public void load() {
        if (info != null && !TextUtils.isEmpty(info.imageUrl)) {
            // The application context is used so the cached image does not depend on the current
            // Activity.
            Glide.with(AppState.getContext()).load(info.imageUrl).preload();
        }
    }

    public void releaseAd() {
        if (ad != null) {
            ad.recycle();
            ad = null;
        }
    }

    public void showAd() {
        if (ad != null) {
            ad.show();
        }
    }

    public void hideAd() {
        if (ad != null) {
            ad.hide();
        }
    }

    /**
     * 图标已显示
     */
    public void onIconShown() {
        if (limiter != null) {
            limiter.addShowCount();
        }
        // The manager is told even when limiter is null and nothing is counted.
        IconAdManager.getInstance().notifyShow(this);
    }

    /**
     * 图标被点击
     */
    public void onIconClick() {
        if (info == null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // When the Activity is missing or finishing, no action runs and the click is not reported.
        if (activity != null && !activity.isFinishing()) {
            if (TextUtils.equals(info.type, StringDecoder.decode(new byte[]{}, ""))) {
                if (!TextUtils.isEmpty(info.url)) {
                    PrefsUtil.openUri(activity, info.url);
                }
            } else if (TextUtils.equals(info.type, StringDecoder.decode(new byte[]{}, ""))) {
                if (!TextUtils.isEmpty(info.packageName)) {
                    PrefsUtil.openApp(activity, info.packageName, info.url);
                }
            } else if (TextUtils.equals(info.type, StringDecoder.decode(new byte[]{}, ""))) {
                // The page ad is built once and reused. Its onClose clears the field so the next
                // click builds a new one.
                if (ad == null) {
                    ad = new H5Page(activity, info);
                    ad.setListener(new H5Page.Listener() {
                        @Override
                        public void onReward() {
                            onAdRewarded();
                        }

                        @Override
                        public void onClose() {
                            // The manager is told before the field is cleared.
                            onAdFinished();
                            ad = null;
                        }

                        @Override
                        public void onRewardClick() {
                        }
                    });
                    ad.show();
                } else {
                    ad.show();
                }
            }
            // This is reported after the matching action, and also when the type matches none of
            // the three branches.
            IconAdManager.getInstance().notifyClick(this);
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * 广告奖励回调
     */
    public void onAdRewarded() {
        // This fires from the page ad's reward callback.
        IconAdManager.getInstance().notifyInteractive(this);
    }

    /**
     * 广告关闭回调
     */
    public void onAdFinished() {
        // This fires when the page ad closes, not when the icon is removed.
        IconAdManager.getInstance().notifyHide(this);
    }
}
