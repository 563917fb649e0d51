package com.android.installreferrer.api;

/** Stand-in for the Install Referrer answer: the referrer and when the click and install began. */
public final class ReferrerDetails {
    private final String installReferrer;
    private final long clickSeconds;
    private final long installSeconds;

    public ReferrerDetails(String installReferrer, long clickSeconds, long installSeconds) {
        this.installReferrer = installReferrer;
        this.clickSeconds = clickSeconds;
        this.installSeconds = installSeconds;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public long getReferrerClickTimestampSeconds() {
        return clickSeconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return installSeconds;
    }
}
