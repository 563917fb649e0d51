package brataNor;

import android.content.Context;

public class ContextHolder {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void init(Context context) {
        ContextHolder.context = context;
    }

}
