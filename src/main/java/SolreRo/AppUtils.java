/*
 * Static helpers that hand back AppState's application, new-day flag, handler and current
 * activity, plus a check of a context's debuggable flag.
 */
package SolreRo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.appsflyer.AppState;

public class AppUtils {

    public static Application getContext() {
        return AppState.getContext();
    }

    public static boolean getIsNewDay() {
        return AppState.getIsNewDay();
    }

    public static Handler getHandler() {
        return AppState.getHandler();
    }

    public static Activity getActivity() {
        return AppState.getCurrentActivity();
    }


    /**
     * Masks the application flags with FLAG_DEBUGGABLE, so any nonzero result means the flag is
     * set.
     */
    public static boolean isDebuggable(Context ctx) {
        return 0 != ( ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE );
    }

}
