package util;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {

    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Large and xlarge screens count as tablets; small, normal and undefined sizes do not.
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
