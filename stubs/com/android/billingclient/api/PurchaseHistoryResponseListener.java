package com.android.billingclient.api;

/** Stand-in for a Play Billing callback. */
public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult result, java.util.List<PurchaseHistoryRecord> records);
}
