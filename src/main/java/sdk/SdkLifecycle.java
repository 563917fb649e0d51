package sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appsflyer.PLhbExn_mushroomb_2;
import com.appsflyer.TjS2843_mushroomb_2;
import com.appsflyer.netopt.netopt.NetOptCtrl;

import codec.StringCodec;
import container.ContainerManager;
import monitor.ActivityMonitor;
import prefs.PrefsUtil;

public class SdkLifecycle{
    private static SdkLifecycle INSTANCE = new SdkLifecycle();
    public Activity activity = null;
    public boolean initialized = false;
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
    public void init(Activity activity, SdkCallback flutterCallback , ViewGroup view){
        PLhbExn_mushroomb_2.LIg74Ea_mushroomb(activity);
        CallbackDispatcher.getInstance().setCallback(flutterCallback);
        this.activity = activity;
        this.initialized = true;
        ContainerManager.getInstance().attach(activity,view);
    }
    public void onActivityCreated(@NonNull Activity activity , @Nullable Bundle bundle){
        ActivityMonitor.getInstance().onActivityCreated(activity, bundle);
    }
    public void onActivityStarted(@NonNull Activity activity) {
        if (TjS2843_mushroomb_2.rhUHz8D_mushroomb()) {
            NetOptCtrl.getInstance().onActivityStarted(activity);
        }
    }
    public void onActivityStopped(@NonNull Activity activity) {
    }
    public void onActivityResumed(@NonNull Activity activity) {
        PLhbExn_mushroomb_2.qualaRen=true;
        Log.v(StringCodec.decode(new byte[]{}, "") , StringCodec.decode(new byte[]{}, "") + activity.getClass().getSimpleName());
        if (!this.firstResumeDone) {
            try {
               PrefsUtil.getInstance().setup(activity,((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)));
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.firstResumeDone = true;
        }
        ActivityMonitor.getInstance().onActivityResumed(activity);
        if (TjS2843_mushroomb_2.rhUHz8D_mushroomb()) {
            NetOptCtrl.getInstance().onActivityResumed(activity);
        }
    }
    public void onActivityPaused(@NonNull Activity activity ){
        PLhbExn_mushroomb_2.qualaRen=false;
        ActivityMonitor.getInstance().onActivityPaused(activity);
    }
    public void onActivityDestroyed(@NonNull Activity activity) {
        ActivityMonitor.getInstance().onActivityDestroyed(activity);
        if (TjS2843_mushroomb_2.rhUHz8D_mushroomb()) {
            NetOptCtrl.getInstance().onActivityDestroyed(activity);
        }
    }
    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, Intent intent) {
        if (TjS2843_mushroomb_2.rhUHz8D_mushroomb()) {
            NetOptCtrl.getInstance().onActivityResult(activity, requestCode, resultCode, intent);
        }
    }


    public interface Callback
    {
        void onValue(String key, String value);
    }
}
