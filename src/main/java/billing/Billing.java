/*
 * Static facade that forwards billing calls to the BillingManager singleton and keeps the
 * activity, callback and payload in BillingState's static fields. init must run first: it sets
 * debug logging, stores the activity and callback, initializes the manager and then sends an event
 * through EventLogger. dispose and launchPurchaseFlow read the stored activity, so calling them
 * before init fails with a null activity.
 */
package billing;

import IxdaRia.EventLogger;

import android.app.Activity;
import android.util.Log;

import androidx.collection.ArrayMap;

/**
 * Billing Proxy
 */
public class Billing {
    private static String TAG = strings.StringDecoder.decode(new byte[]{}, "");

    /**
     * Logger's debug flag is set from the app's debuggable state before anything else runs, and
     * the activity and callback are stored before the manager is initialized.
     */
    public static void init(Activity activity, BillingCallback callback) {
        Logger.setDebug(brataNor.PrefsUtil.isDebuggable(activity));
        BillingState.activity = activity;
        BillingState.callback = callback;
        BillingManager.getInstance().init(activity);

        // Double-brace initialization builds an anonymous ArrayMap subclass holding two decoded
        // key-value pairs, which is sent as a single event.
        ArrayMap<String, Object> param = new ArrayMap<String, Object>() {{
            put(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
            put(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
        }};
        EventLogger.sendMap(strings.StringDecoder.decode(new byte[]{}, ""), param);
    }

    public static void onResume(Activity activity) {
        BillingManager.getInstance().onResume(activity);
    }

    public static void onPause(Activity activity) {
        BillingManager.getInstance().onPause(activity);
    }

    public static void setDeveloperPayload(String developerPayload) {
        BillingState.developerPayload = developerPayload;
    }

    public static boolean isBillingInitSuccess() {
        return BillingManager.getInstance().isBillingInitSuccess();
    }

    /**
     * Only hands both arrays to the manager; any query result is reported through the manager, not
     * returned here.
     */
    public static void querySkus(final String[] inAppSkus, final String[] subsSkus) {
        BillingManager.getInstance().setSkus(inAppSkus, subsSkus);
    }

    /**
     * Uses the activity saved by init rather than taking one, unlike onResume and onPause.
     */
    public static void dispose() {
        BillingManager.getInstance().onDestroy(BillingState.activity);
    }

    public static void launchBillingFlow(String skuId) {
        // Empty strings stand for no SKU to consume and no unique id.
        launchPurchaseFlow(skuId, "", "");
    }

    public static void launchPurchaseFlow(final String skuId, final String unConsumeSkuId, final String uniqueId) {
        // The launch is posted to the UI thread, so this can be called from any thread, but the
        // flow starts only after this method returns.
        BillingState.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BillingManager.getInstance().launchPurchaseFlow(skuId, unConsumeSkuId, uniqueId);
            }
        });
    }

    public static void refresh() {
        BillingManager.getInstance().refreshPurchases();
    }

    public static boolean isSubscriptionSku(String skuId) {
        return BillingManager.getInstance().isSubscriptionSku(skuId);
    }

    public static String getSkuTitle(final String skuId) {
        return BillingManager.getInstance().getSkuTitle(skuId);
    }

    public static String getSkuDescription(final String skuId) {
        return BillingManager.getInstance().getSkuDescription(skuId);
    }

    public static boolean isPurchased(String skuId) {
        final boolean purchased = BillingManager.getInstance().hasPurchase(skuId);
        // Uses android.util.Log directly rather than Logger, so this line is printed even when
        // debug logging is off.
        Log.v(TAG, skuId + strings.StringDecoder.decode(new byte[]{}, "") + purchased );
        return purchased;
    }

    public static long getPriceMicros(String skuId) {
        return BillingManager.getInstance().getSkuPriceMicros(skuId);
    }

    public static String getPriceString(String skuId) {
        return BillingManager.getInstance().getSkuPrice(skuId);
    }
}
