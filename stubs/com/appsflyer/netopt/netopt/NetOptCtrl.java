package com.appsflyer.netopt.netopt;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.appsflyer.netopt.netopt.listener.NetOptListener;

/**
 * Stand-in for the network optimiser module (not served by a registry here). A config switches it on, an
 * empty config off; its listener hears each switch. It keeps the activity it last saw.
 */
public final class NetOptCtrl {

    private static final NetOptCtrl INSTANCE = new NetOptCtrl();

    private NetOptListener listener;
    private boolean enabled;
    private String uid;
    private Activity activity;

    private NetOptCtrl() {
    }

    public static NetOptCtrl getInstance() {
        return INSTANCE;
    }

    public void setNetOptListener(NetOptListener listener) {
        this.listener = listener;
    }

    public void setNetOptConfig(String config, String uid) {
        this.uid = uid;
        boolean enable = !TextUtils.isEmpty(config);
        if (enable != enabled) {
            enabled = enable;
            if (listener != null) {
                listener.onEnable(enable);
            }
        }
    }


    public Activity getActivity() {
        return activity;
    }

    public void onActivityStarted(Activity activity) {
        this.activity = activity;
    }

    public void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
