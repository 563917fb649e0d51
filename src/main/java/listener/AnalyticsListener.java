/*
 * Callback contract for session start and end, key-based timed events with optional start time and
 * id, and activity resume and pause notifications.
 */
package listener;

import android.app.Activity;

public interface AnalyticsListener {
    void onSessionStart();

    void onSessionEnd();

    void trackEvent(String key, long timeStamp, long interval);

    void trackEvent(String key, long timeStamp, long interval, long logStart);

    void trackEvent(String key, long timeStamp, String uid, long interval, long logStart);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);
}
