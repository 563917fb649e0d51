package com.android.billingclient.api;

/** Stand-in for a Play Billing callback. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, java.util.List<Purchase> purchases);
}
