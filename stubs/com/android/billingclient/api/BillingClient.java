package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Billing client (not served by a registry here). It connects, answers product
 * queries for the SKUs asked, and owns and sells nothing: a purchase flow ends unpaid (USER_CANCELED).
 * Only a test's own call to {@link #givePurchase} hands it a purchase, which it then delivers and owns
 * until consumed.
 */
public final class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    private static final List<Purchase> OWNED = new ArrayList<>();
    private static BillingClient last;

    /** The purchase flows launched, by SKU, oldest first. */
    public static final List<String> launched = new ArrayList<>();
    /** The purchases acknowledged, by token, oldest first. */
    public static final List<String> acknowledged = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
        last = this;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds with no listener and without enablePendingPurchases, whereas Play Billing's
         * builder throws in both cases.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** A test's purchase: kept as owned and delivered to the last client built, as Play would. */
    public static void givePurchase(Purchase purchase) {
        synchronized (OWNED) {
            OWNED.add(purchase);
        }
        List<Purchase> delivered = new ArrayList<>();
        delivered.add(purchase);
        last.listener.onPurchasesUpdated(result(BillingResponseCode.OK), delivered);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Every feature is reported supported here, whereas Play Billing answers by device and Play
     * Store.
     */
    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.OK);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku, params.type));
        }
        main.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        launched.add(params.skuDetails.getSku());
        main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        acknowledged.add(params.purchaseToken);
        synchronized (OWNED) {
            OWNED.replaceAll(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken)
                    ? purchase.acknowledgedCopy() : purchase);
        }
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        synchronized (OWNED) {
            OWNED.removeIf(purchase -> purchase.getPurchaseToken().equals(params.purchaseToken));
        }
        main.post(() -> responseListener.onConsumeResponse(result(BillingResponseCode.OK), params.purchaseToken));
    }

    /**
     * Returns every owned purchase whatever the type asked, whereas Play Billing lists only
     * purchases of that type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        synchronized (OWNED) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.OK), new ArrayList<>(OWNED));
        }
    }

    /**
     * The type is ignored, and consumed purchases are gone from the history here, whereas Play
     * Billing's history still lists them.
     */
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener responseListener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        synchronized (OWNED) {
            for (Purchase purchase : OWNED) {
                records.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
            }
        }
        main.post(() -> responseListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), records));
    }
}
