package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Play Install Referrer client (not served by a registry here). It answers with the
 * referrer a test or run gives it through {@link #setReferrer}, and FEATURE_NOT_SUPPORTED when none was given.
 */
public final class InstallReferrerClient {

    public static final class InstallReferrerResponse {
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int OK = 0;
        public static final int FEATURE_NOT_SUPPORTED = 2;
    }

    private static ReferrerDetails given;

    /** What the Play Store would know of this install. */
    public static void setReferrer(ReferrerDetails details) {
        given = details;
    }

    private InstallReferrerClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public void startConnection(InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstallReferrerSetupFinished(
                given == null ? InstallReferrerResponse.FEATURE_NOT_SUPPORTED : InstallReferrerResponse.OK));
    }

    public ReferrerDetails getInstallReferrer() {
        return given;
    }

    /**
     * Does nothing here; the real client unbinds from the Play Store service.
     */
    public void endConnection() {
    }
}
