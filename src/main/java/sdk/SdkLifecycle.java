/*
 * Singleton that holds the host activity and SDK state and relays Android activity lifecycle
 * events. init must run first. It installs the callback into CallbackDispatcher, stores the
 * activity, sets the initialized flag that CallbackDispatcher.dispatchPending checks, starts
 * AnalyticsFacade with the application and loads a banner into the given view. The lifecycle hooks
 * forward to AnalyticsFacade and, when BuildFlags.netOptOn() is true, to NetOptCtrl; resume and
 * pause also keep AppState's foreground flag current.
 */
package sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.AppState;
import com.appsflyer.BuildFlags;
import com.appsflyer.netopt.netopt.NetOptCtrl;

import codec.StringCodec;
import ads.AdManager;
import prilemex.AdInitializer;

public class SdkLifecycle{
    private static SdkLifecycle INSTANCE = new SdkLifecycle();
    public Activity activity = null;
    public boolean initialized = false;
    /**
     * Guards the one-time AdInitializer call in onActivityResumed.
     */
    private boolean firstResumeDone = false;
    public boolean enabled = false;
    public int errorCode = 0;
    public String errorMessage = "";

    public static SdkLifecycle getInstance(){
        return INSTANCE;
    }

    private SdkLifecycle(){
    }
    public Activity getActivity(){
        return this.activity;
    }
    public void setError(int errorCode, String errorLabel , String errorMessage ){
        this.errorCode = errorCode;
        this.errorMessage = errorMessage ;
    }
    public int getErrorCode(){
        return this.errorCode;
    }
    public String getErrorMessage(){return this.errorMessage;}
    /**
     * activity must be non-null because getApplication is called on it. The callback is installed
     * before initialized is set, so a dispatch that sees the flag reaches the new delegate.
     */
    public void init(Activity activity, SdkCallback callback , ViewGroup view){
        AppState.setCurrentActivity(activity);
        CallbackDispatcher.getInstance().setCallback(callback);
        this.activity = activity;
        this.initialized = true;
        AnalyticsFacade.getInstance().init(activity.getApplication());
        AdManager.getInstance().loadBannerAd(activity,view);
    }
    public void onActivityCreated(@NonNull Activity activity , @Nullable Bundle bundle){
        AnalyticsFacade.getInstance().onActivityCreated(activity, bundle);
    }
    public void onActivityStarted(@NonNull Activity activity) {
        if (BuildFlags.netOptOn()) {
            NetOptCtrl.getInstance().onActivityStarted(activity);
        }
    }
    public void onActivityStopped(@NonNull Activity activity) {
    }
    public void onActivityResumed(@NonNull Activity activity) {
        AppState.inForeground=true;
        Log.v(StringCodec.decode(new byte[]{}, "") , StringCodec.decode(new byte[]{}, "") + activity.getClass().getSimpleName());
        // Runs on the first resume only. The flag is set even if init threw, so a failing
        // AdInitializer is not retried, and the catch lets the rest of the resume handling go on.
        if (!this.firstResumeDone) {
            try {
               // Gives AdInitializer the activity's android.R.id.content container from the decor
               // view.
               AdInitializer.getInstance().init(activity,((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.firstResumeDone = true;
        }
        AnalyticsFacade.getInstance().onActivityResumed(activity);
        if (BuildFlags.netOptOn()) {
            NetOptCtrl.getInstance().onActivityResumed(activity);
        }
    }
    public void onActivityPaused(@NonNull Activity activity ){
        // Clears the foreground flag that onActivityResumed sets.
        AppState.inForeground=false;
        AnalyticsFacade.getInstance().onActivityPaused(activity);
    }
    public void onActivityDestroyed(@NonNull Activity activity) {
        AnalyticsFacade.getInstance().onActivityDestroyed(activity);
        if (BuildFlags.netOptOn()) {
            NetOptCtrl.getInstance().onActivityDestroyed(activity);
        }
    }
    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent intent) {
        if (BuildFlags.netOptOn()) {
            NetOptCtrl.getInstance().onActivityResult(activity, requestCode, resultCode, intent);
        }
    }


    public interface Callback
    {
        void onValue(String key, String value);
    }
}
