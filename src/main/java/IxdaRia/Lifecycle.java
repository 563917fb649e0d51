/*
 * Counts started activities to find when the app enters and leaves the foreground, and reports
 * both to an AnalyticsListener. The first start opens a session under a fresh random key. The last
 * stop closes it and reports the session's start, its length and the time since this object was
 * made. The next return to the foreground reports how long the app was in the background. Resume
 * and pause are passed straight through.
 */
package IxdaRia;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.UUID;

import listener.AnalyticsListener;

/**
 * Watches the app's activities: tells when the app comes to the foreground and goes to the background,
 * and reports each foreground session (its key, start, length) and the time spent in the background.
 */
final class Lifecycle implements Application.ActivityLifecycleCallbacks {

    private final AnalyticsListener callback;
    private final long createdAt = System.currentTimeMillis();
    private int started;
    private String sessionKey;
    private long foregroundAt;
    private long backgroundAt;

    private Lifecycle(AnalyticsListener callback) {
        this.callback = callback;
    }

    static final class Builder {

        Lifecycle start(Application application, AnalyticsListener callback) {
            Lifecycle lifecycle = new Lifecycle(callback);
            application.registerActivityLifecycleCallbacks(lifecycle);
            return lifecycle;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment tests the old count, so only the step from 0 to 1 opens a session;
        // two activities starting give counts 1 and 2 but one session.
        if (started++ == 0) {
            long now = System.currentTimeMillis();
            sessionKey = UUID.randomUUID().toString();
            foregroundAt = now;
            callback.onSessionStart();
            // backgroundAt stays 0 until the first trip to the background, so the first session
            // reports no background time.
            if (backgroundAt > 0) {
                callback.trackEvent(sessionKey, now, now - backgroundAt);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The started > 0 test keeps the count from going below zero when a stop arrives without a
        // matching start.
        if (started > 0 && --started == 0) {
            long now = System.currentTimeMillis();
            backgroundAt = now;
            callback.onSessionEnd();
            callback.trackEvent(sessionKey, foregroundAt, now - foregroundAt, now - createdAt);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        callback.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        callback.onActivityPaused(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
