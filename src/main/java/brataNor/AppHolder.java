package brataNor;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppHolder {

    private static Context context;
    private static Activity activity;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static void init(Context context) {
        AppHolder.context = context;
    }

    public static void init(Activity activity) {
        AppHolder.activity = activity;
    }

    public static Activity getActivity() {
        return activity;
    }
}
