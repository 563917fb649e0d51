/*
 * Wraps a velvaVik.BillingManager client as a process-wide singleton and relays its events to the
 * shared BillingState callback. Callers run init with an Activity, then setSkus, which records the
 * in-app and subscription SKU sets and starts one details query per non-empty set. Pending and
 * loaded flags track those queries, and onReady fires once both types are idle again. Purchases
 * are routed by their first SKU: subscriptions go to onSkuQueried with the purchase JSON plus the
 * package name, in-app items to onPurchased with JSON and signature. After onDestroy, only the
 * null-guarded methods stay usable.
 */
package billing;

import IxdaRia.EventLogger;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArraySet;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

class BillingManager implements velvaVik.BillingManager.BillingEventListener {

    private static String TAG = decoder.StringDecoder.decode(new byte[]{}, "");

    private velvaVik.BillingManager billing;
    /**
     * True while no query of this type is in flight; querySkuDetails clears it and only a
     * successful response sets it back.
     */
    private boolean firstTypePending = true;
    private boolean secondTypePending = true;
    /**
     * Set once a query of this type succeeds and never cleared in this class.
     */
    private boolean firstTypeLoaded = false;
    private boolean secondTypeLoaded = false;
    /**
     * Filled by setSkus and only ever grown; duplicates collapse because these are sets, and
     * onPurchaseCompleted routes purchases by membership here.
     */
    private Set<String> inAppSkus = new ArraySet<>();
    private Set<String> subsSkus = new ArraySet<>();

    /**
     * Holder idiom: the JVM builds INSTANCE on the first getInstance call, once, under
     * class-initialisation locking.
     */
    private static final class InstanceHolder {
        static final BillingManager INSTANCE = new BillingManager();

    }
    public static BillingManager getInstance() {
        return BillingManager.InstanceHolder.INSTANCE;
    }
    private BillingManager() {

    }

    public void init(Activity act){
        // Each call builds a new client with this manager as its event listener, replacing any
        // earlier one.
        billing = new velvaVik.BillingManager(act,this);
    }

    public void onResume(Activity act){
    }

    public void onPause(Activity act){
    }

    public void launchPurchaseFlow(String skuId, String unConsumeSkuId, String uniqueId){
        if(billing!=null) {
            billing.launchPurchase(skuId, unConsumeSkuId, uniqueId);
        }
    }

    /**
     * This and the other unguarded forwarders need init to have run and onDestroy not to have run
     * since.
     */
    public String getSkuDescription(String sku){
        return billing.getSkuDescription(sku);
    }

    public void onDestroy(Activity act){
        if(billing!=null){
            billing.destroy();
            billing = null;
        }
    }

    public boolean canPurchase(String skuId){
        return billing!=null && billing.canPurchase(skuId);
    }


    public void refreshPurchases(){
        // Purchases are re-queried only while the client reports code 0, the billing library's OK
        // code.
        if(billing!=null && billing.getBillingResponseCode()== 0) {
            billing.queryPurchases();
        }
    }

    // Ready when both sku queries are idle or both have loaded successfully.
    public boolean isBillingInitSuccess(){
        // Trace: in-app query succeeded and subscription query failed gives pending true/false and
        // loaded true/false, so both sub and sub2 are false and the result is false.
        boolean ready = billing!=null && billing.isResponseOk();
        boolean sub = (firstTypePending && secondTypePending);
        boolean sub2 = (firstTypeLoaded && secondTypeLoaded);
        boolean ret =  (ready && (sub||sub2));
        Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, "") +ret+ decoder.StringDecoder.decode(new byte[]{}, "") +ready+ decoder.StringDecoder.decode(new byte[]{}, "") +firstTypePending+ decoder.StringDecoder.decode(new byte[]{}, "") +secondTypePending + decoder.StringDecoder.decode(new byte[]{}, "") +firstTypeLoaded+ decoder.StringDecoder.decode(new byte[]{}, "") +secondTypeLoaded);

        return ret;
    }

    public boolean isSubscriptionSku(String skuId){
        return subsSkus.contains(skuId);
    }

    public boolean hasPurchase (String skuId){
        boolean ret = billing.hasPurchase(skuId);
        Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, "") +ret);
        return ret;
    }

    public boolean verifySignature(String jsonStr, String skuSignature,String key){
        boolean ret = billing.verifySignature(jsonStr,skuSignature,key);
        Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, "") +ret);
        return ret;
    }

    public void setSkus(String[] inAppSkusArr,String[] subsSkusArr){
        Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, ""));
        // A null or empty array skips both the set update and the query, so that type's flags keep
        // their earlier values.
        if(inAppSkusArr!=null && inAppSkusArr.length > 0) {
            inAppSkus.addAll(Arrays.asList(inAppSkusArr));
            querySkuDetails(decoder.StringDecoder.decode(new byte[]{}, ""), inAppSkusArr);
        }
        if(subsSkusArr!=null && subsSkusArr.length > 0) {
            subsSkus.addAll(Arrays.asList(subsSkusArr));
            querySkuDetails(decoder.StringDecoder.decode(new byte[]{}, ""), subsSkusArr);
        }
    }

    private void querySkuDetails(String skuType,String[] skuIds){
        // A negative stored response code returns before any flag changes, leaving the type marked
        // idle.
        if(billing==null || billing.getBillingResponseCode()<=-1){
            return;
        }
        ArrayList<String> skuList = new ArrayList<>(Arrays.asList(skuIds));

        // The decoded type constant picks the flag pair; any other type string counts as the
        // second type.
        if(TextUtils.equals(decoder.StringDecoder.decode(new byte[]{}, ""),skuType)) {
            firstTypePending = false;
        }else{
            secondTypePending = false;
        }

        // On failure the response leaves this type's pending flag false, so the closing check
        // cannot call onReady and isBillingInitSuccess stays false until a later query of that
        // type succeeds.
        billing.querySkuDetails(skuType, skuList,  new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list){
                // A null result falls to the success branch.
                if (billingResult != null && billingResult.getResponseCode() != 0) {
                    Log.d(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, "") +skuType+ decoder.StringDecoder.decode(new byte[]{}, "") +billingResult.getResponseCode()+ decoder.StringDecoder.decode(new byte[]{}, "") +billingResult.getDebugMessage());

                }else{
                    Log.d(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, "") +skuType);
                    if(list!=null) {
                        Log.d(decoder.StringDecoder.decode(new byte[]{}, ""), decoder.StringDecoder.decode(new byte[]{}, "") + list.size());
                    }

                    //商品查询更新成功，重置pending参数
                    if(TextUtils.equals(skuType,decoder.StringDecoder.decode(new byte[]{}, ""))) {
                        firstTypePending = true;
                        firstTypeLoaded = true;
                    }else{
                        secondTypePending = true;
                        secondTypeLoaded = true;
                    }
                }

                //两种产品都刷新完了，准备好了
                if(firstTypePending && secondTypePending) {
                    BillingState.callback.onReady();     //响应外层
                }
            }
        });
    }

    public long getSkuPriceMicros(String sku) {
        return billing.getPriceAmountMicros(sku);
    }
    public String getSkuPrice(String sku){
        return billing.getPrice(sku);
    }
    public String getSkuCurrencyCode(String sku){
        return billing.getPriceCurrencyCode(sku);
    }
    public String getSkuTitle(String sku){
        return billing.getSkuTitle(sku);
    }

    @Override
    public void onBillingReady(){
    }

    @Override
    public void onConsumed(String skuIds, int responseCode){
        // Consumption results are only logged; no flags or callbacks change.
        Log.d(TAG, decoder.StringDecoder.decode(new byte[]{}, "") +skuIds+ decoder.StringDecoder.decode(new byte[]{}, "") +responseCode);
    }

    @Override
    public void onResponseCode(int errorCode) {
        // Every error code from the client is forwarded unchanged to the outer callback.
        BillingState.callback.onError(errorCode);
    }

    @Override
    public void onPurchaseCompleted(Purchase purchase){
        ArrayList<String> skus = purchase.getSkus();

        Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, "") +skus);
        if (skus.isEmpty()) {
            Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // Only the first SKU decides routing; any further SKUs in the purchase are ignored.
        String sku = skus.get(0);
        Logger.d(TAG, decoder.StringDecoder.decode(new byte[]{}, "") +purchase.toString());
        if (TextUtils.isEmpty(sku)){
            Log.e(TAG, decoder.StringDecoder.decode(new byte[]{}, "") );
            return;
        }

        // Subscriptions need both verifyPurchase and membership, while the in-app branch checks
        // membership only; a SKU in neither set, or a failed subscription check whose SKU is not
        // in-app, produces no callback.
        if(billing.verifyPurchase(purchase) && subsSkus.contains(sku)) {
            Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, "") );
            EventLogger.sendEvent(decoder.StringDecoder.decode(new byte[]{}, ""),1,true);
            String homeUrl = "";
            try {
                // If parsing or the put throws, homeUrl stays an empty string and is still passed
                // to onSkuQueried.
                JSONObject jsonObject = new JSONObject(purchase.getOriginalJson());
                jsonObject.put(decoder.StringDecoder.decode(new byte[]{}, ""), BillingState.activity.getPackageName());
                homeUrl = jsonObject.toString();
            }catch (Exception e){
                e.printStackTrace();
            }

            BillingState.callback.onSkuQueried(homeUrl);
        }else if(inAppSkus.contains(sku)) {
            Log.v(TAG, decoder.StringDecoder.decode(new byte[]{}, "") );
            EventLogger.sendEvent(decoder.StringDecoder.decode(new byte[]{}, ""),1,true);

            BillingState.callback.onPurchased(purchase.getOriginalJson(),purchase.getSignature());
        }
    }

}
