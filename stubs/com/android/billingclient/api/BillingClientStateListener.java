package com.android.billingclient.api;

/** Stand-in for a Play Billing callback. */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);
    void onBillingServiceDisconnected();
}
