package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase Analytics (not served by a registry here): it keeps the events it is given. */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /** The event names logged, oldest first. */
    public final List<String> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Params are dropped here, unlike Firebase.
        events.add(name);
    }
}
