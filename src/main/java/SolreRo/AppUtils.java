package SolreRo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.appsflyer.PLhbExn_mushroomb_2;

public class AppUtils {

    public static Application getContext() {
        return PLhbExn_mushroomb_2.getContext();
    }

    public static boolean getIsNewDay() {
        return PLhbExn_mushroomb_2.getIsNewDay();
    }

    public static Handler getHandler() {
        return PLhbExn_mushroomb_2.getHandler();
    }

    public static Activity getActivity() {
        return PLhbExn_mushroomb_2.getCurrentActivity();
    }


    public static boolean isDebuggable(Context ctx) {
        return 0 != ( ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE );
    }

}
