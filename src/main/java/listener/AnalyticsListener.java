package listener;

import android.app.Activity;

public interface AnalyticsListener {
    void onSessionStart();

    void onSessionEnd();

    void trackEvent(String arg0, long arg1, long arg2);

    void trackEvent(String arg0, long arg1, long arg2, long arg3);

    void trackEvent(String arg0, long arg1, String arg2, long arg3, long arg4);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);
}
