package com.android.billingclient.api;

/** Stand-in for a Play Billing callback. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
