package com.appsflyer.ad.newbyear.icon;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import decoder.StringDecoder;
import util.PrefsUtil;

public class IconController {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    AdConfig config;
    Icon icon;
    FrequencyLimiter limiter;
    private Activity activity;
    FrameLayout container;
    AdView ad;

    public void show(Activity activity, int width, int height, int x, int y) {
        if (this.activity != null && this.activity.isFinishing()) {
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
            icon = new Icon(activity, config, width, height);
        }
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
        releaseAd();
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
        AdManager.getInstance().recordShown(this);
    }

    /**
     * 图标被点击
     */
    public void onIconClick() {
        if (config == null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            if (TextUtils.equals(config.type, StringDecoder.decode(new byte[]{}, ""))) {
                if (!TextUtils.isEmpty(config.url)) {
                    PrefsUtil.openUrl(activity, config.url);
                }
            } else if (TextUtils.equals(config.type, StringDecoder.decode(new byte[]{}, ""))) {
                if (!TextUtils.isEmpty(config.packageName)) {
                    PrefsUtil.openApp(activity, config.packageName, config.url);
                }
            } else if (TextUtils.equals(config.type, StringDecoder.decode(new byte[]{}, ""))) {
                if (ad == null) {
                    ad = new AdView(activity, config);
                    ad.show(new AdView.Listener() {
                        @Override
                        public void onReward() {
                            onAdRewarded();
                        }

                        @Override
                        public void onAdClosed() {
                            onAdFinished();
                        }

                        @Override
                        public void onAdDestroyed() {
                            ad = null;
                        }
                    });
                } else {
                    ad.show();
                }
            }
            AdManager.getInstance().recordClicked(this);
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * 广告奖励回调
     */
    public void onAdRewarded() {
        AdManager.getInstance().recordReward(this);
    }

    /**
     * 广告关闭回调
     */
    public void onAdFinished() {
        AdManager.getInstance().recordClosed(this);
    }
}
