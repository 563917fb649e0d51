package com.android.billingclient.api;

/** Stand-in for a Play Billing callback. */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, java.util.List<SkuDetails> skuDetailsList);
}
