/*
 * Receives billing results: errors, purchases with payload, queried SKUs and readiness.
 */
package billing;

public interface BillingCallback {

    void onError(int errorCode);

    void onPurchased(String skuId, String payload);

    void onSkuQueried(String s);

    void onReady();

}
