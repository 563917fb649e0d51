package com.android.billingclient.api;

/** Stand-in for a Play Billing callback. */
public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult result, String purchaseToken);
}
