package com.android.installreferrer.api;

/** Stand-in for the Install Referrer connection callback. */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
