/*
 * Wraps a Play Billing client for one Activity. The constructor builds the client and connects at
 * once. Product details fetched through querySkuDetails are cached in skuDetailsMap, which then
 * supplies prices, titles and the details handed to launchBillingFlow. Purchase results arrive in
 * onPurchasesUpdated, either from a billing flow or replayed by queryPurchases and
 * queryPurchaseHistory through handleQueryResult; each bought item is acknowledged or consumed
 * before it is recorded in ownedPurchases, reported to the listener and, on the callback paths,
 * tracked for revenue. Work that needs the service goes through runWhenConnected, which connects
 * first whenever the connected flag is false.
 */
package velvaVik;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.appsflyer.draveZa_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import billing.BillingConstants;
import com.appsflyer.AppState;
import decoder.StringDecoder;
import model.AnalyticsEvent;
import util.DebugLog;

/**
 * Registers itself as the purchases-updated listener of its own BillingClient, so every purchase
 * result comes back into onPurchasesUpdated.
 */
public class BillingManager implements PurchasesUpdatedListener {
    /**
     * Held in billingResponseCode until the first setup callback arrives, so isResponseOk stays
     * false and no billing flow can launch before setup finishes.
     */
    public static final int UNSET_RESPONSE_CODE = -1;
    private static String TAG = "";
    private static final String EMPTY_TEXT;
    /**
     * Product details keyed by product id, filled only by querySkuDetails callbacks; its monitor
     * also guards the reads in the price getters, launchPurchase and the acknowledge checks.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();
    /**
     * Purchases that were already acknowledged, or were acknowledged or consumed here;
     * handleQueryResult clears it before replaying a fresh query result.
     */
    private final Set<Purchase> ownedPurchases = new HashSet<>();
    private int billingResponseCode = UNSET_RESPONSE_CODE;
    private BillingClient billingClient;
    private final Activity mActivity;
    private final BillingEventListener listener;
    /**
     * Set true on a successful setup and false on disconnect; runWhenConnected reads it to decide
     * whether to connect before running a task.
     */
    private boolean connected;
    /**
     * Product ids given to querySkuDetails, split by whether their type equals one decoded
     * constant; the acknowledge checks consult otherSkus for products with no cached details.
     */
    private Set<String> primaryTypeSkus = new ArraySet<>();
    private Set<String> otherSkus = new ArraySet<>();
    /**
     * Tokens already passed to consumePurchase, created on first use, so a repeated request for
     * the same token is dropped.
     */
    private Set<String> consumingTokens;

    static {
        // Both strings are decoded once at class load; TAG is the log tag used throughout the
        // class.
        TAG = StringDecoder.decode(new byte[]{}, "");
        EMPTY_TEXT = StringDecoder.decode(new byte[]{}, "");
    }

    public interface ResultCallback {
        void onResult(int code);
    }

    /**
     * Owner callbacks: readiness after the first successful setup, every purchase-update response
     * code, each purchase once it is handled, and the result of consumePurchase.
     */
    public interface BillingEventListener {
        void onBillingReady();

        void onResponseCode(int responseCode);

        void onPurchaseCompleted(Purchase purchase);

        void onConsumed(String token, int responseCode);
    }

    /**
     * Enables pending purchases and sets this object as listener before connecting; onBillingReady
     * fires only if this first setup returns OK, never on a later reconnect made by
     * runWhenConnected.
     */
    public BillingManager(Activity activity, BillingEventListener listener) {
        DebugLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        mActivity = activity;
        this.listener = listener;

        billingClient = BillingClient.newBuilder(mActivity).enablePendingPurchases().setListener(this).build();
        DebugLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        connect(new Runnable() {
            @Override
            public void run() {
                if (BillingManager.this.listener != null) {
                    BillingManager.this.listener.onBillingReady();
                }
                Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
        });
    }

    //响应状态码为0时正常
    public boolean isResponseOk() {
        // True only after a setup callback reported OK; a later failed reconnect overwrites the
        // code and turns this false again.
        return billingResponseCode == BillingResponseCode.OK;
    }

    //获取本地化的价格信息
    public String getPrice(String sku) {
        // Returns the store's formatted price from cached details, or an empty string when the
        // product has not been queried yet.
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = skuDetailsMap.get(sku);
                if (skuDetails != null) {
                    return skuDetails.getPrice();
                }
            }
            return "";
        }
    }

    //获取原始价格
    public String getOriginalPrice(String sku) {
        // Same lookup as getPrice but returns the original formatted price, with empty string for
        // uncached products.
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = skuDetailsMap.get(sku);
                if (skuDetails != null) {
                    return skuDetails.getOriginalPrice();
                }
            }
            return "";
        }
    }

    /**
     * A product is buyable only once its details are cached, because launchPurchase needs the
     * SkuDetails object to build the flow.
     */
    public boolean canPurchase(String sku) {
        synchronized (skuDetailsMap) {
            return skuDetailsMap.containsKey(sku);
        }
    }

    //是否拥有该商品
    public boolean hasPurchase(String sku) {
        // Scans only ownedPurchases, so it reflects purchases handled in this session or by the
        // last query; a purchase listing several products matches any of them.
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getSkus().contains(sku)) {
                return true;
            }
        }
        return false;
    }

    public String getSkuTitle(String sku) {
        // Empty string when details are not cached.
        SkuDetails skuDetails = getSkuDetails(sku);
        return skuDetails == null ? "" : skuDetails.getTitle();
    }

    public String getSkuDescription(String sku) {
        SkuDetails skuDetails = getSkuDetails(sku);
        return skuDetails == null ? "" : skuDetails.getDescription();
    }

    //用应用的公钥验证购买的签名
    public boolean verifyPurchase(Purchase purchase) {
        // The public key is the four constant pieces joined in this order; any other order yields
        // a different key and every check fails.
        String key = BillingConstants.PRIMARY_KEY + BillingConstants.SECONDARY_KEY
                + BillingConstants.TERTIARY_KEY + BillingConstants.QUATERNARY_KEY;
        return verifySignature(purchase.getOriginalJson(), purchase.getSignature(), key);
    }

    public boolean verifySignature(String json, String signature, String key) {
        // Any empty input fails at once instead of reaching the crypto code.
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(signature) || TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            // The key must be Base64 of an X.509 encoded RSA public key, and the signature a
            // Base64 SHA1withRSA signature over the purchase's original JSON.
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            // getBytes uses the platform default charset, which on Android is UTF-8, so the bytes
            // match the JSON as signed.
            verifier.update(json.getBytes());
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            DebugLog.e(TAG, "signature check failed: " + e);
            return false;
        }
    }

    public SkuDetails getSkuDetails(String sku) {
        synchronized (skuDetailsMap) {
            // Null when the product is absent, so callers must check before use.
            if (skuDetailsMap.containsKey(sku)) {
                return skuDetailsMap.get(sku);
            }
            return null;
        }
    }

    //获取微量的价格单位
    public long getPriceAmountMicros(String sku) {
        // Micros are millionths of the currency unit, so a price of 1.99 comes back as 1990000;
        // zero means the product is not cached.
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = skuDetailsMap.get(sku);
                if (skuDetails != null) {
                    return skuDetails.getPriceAmountMicros();
                }
            }
            return 0;
        }
    }

    //获取货币的代码
    public String getPriceCurrencyCode(String sku) {
        // ISO 4217 code such as USD, or an empty string when the product is not cached.
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                SkuDetails skuDetails = skuDetailsMap.get(sku);
                if (skuDetails != null) {
                    return skuDetails.getPriceCurrencyCode();
                }
            }
            return "";
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, @Nullable List<Purchase> purchases) {
        //更新购买的情况
        int responseCode = result.getResponseCode();
        // Every response code reaches the owner before handling, including the OK codes replayed
        // by handleQueryResult.
        listener.onResponseCode(responseCode);
        // Only an OK result with a list processes purchases; OK with a null list does nothing
        // further.
        if (responseCode == BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);//记录下购买的内容
            }
        } else if (responseCode == BillingResponseCode.USER_CANCELED) {
            //取消
            DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            // A user cancel shows a short toast on the activity.
            Toast.makeText(mActivity, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        } else {
            // Any other code is only logged together with its debug message.
            DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + responseCode + result.getDebugMessage());
        }
    }

    public boolean launchPurchaseBySku(String sku) {
        // Launches with no account or profile ids attached.
        return launchPurchase(sku, "", "");
    }


    public boolean launchPurchase(String sku, String accountid, String profileid) {
        // Holds the cache lock while launching so the looked-up details cannot be replaced in
        // between; an uncached product returns false without opening any screen.
        synchronized (skuDetailsMap) {
            if (!skuDetailsMap.containsKey(sku)) {
                return false;
            }
            return launchBillingFlow(skuDetailsMap.get(sku), accountid, profileid);
        }
    }

    public boolean launchBillingFlow(SkuDetails skuDetails) {
        // Same as the three-argument form with both ids empty.
        return launchBillingFlow(skuDetails, "", "");
    }

    /**
     * payload 加账户等信息
     *
     * @param skuDetails 详情
     */
    public boolean launchBillingFlow(SkuDetails skuDetails, String accountid, String profileid) {
        // Refuses to launch unless the last setup reported OK.
        if (!isResponseOk()) {
            return false;
        }
        //记录下
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + accountid + StringDecoder.decode(new byte[]{}, "") + profileid);
        BillingFlowParams params;
        // The ids are attached only when both are non-empty; passing just one is treated the same
        // as passing neither.
        if (TextUtils.isEmpty(accountid) || TextUtils.isEmpty(profileid)) {
            params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        } else {
            //带上验证数据
            params = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).setObfuscatedAccountId(accountid).setObfuscatedProfileId(profileid).build();
        }
        BillingResult responseCode = billingClient.launchBillingFlow(mActivity, params);//弹出购买界面
        // True means the purchase screen opened, not that the purchase succeeded; the outcome
        // arrives later in onPurchasesUpdated.
        return responseCode.getResponseCode() == BillingResponseCode.OK;
    }

    public Context getContext() {
        return mActivity;
    }

    public void destroy() {
        DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        // The connection is ended only while the client is ready; once billingClient is set to
        // null, no other method here can be used on this manager.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();//结束连接
            billingClient = null;
        }
    }

    /**
     * @param type             商品类型
     * @param skus             产品ID
     * @param skuListener 结果
     */
    public void querySkuDetails(String type, final List<String> skus, final SkuDetailsResponseListener skuListener) {
        // Records the ids by type before querying, even if the query later fails; needsAcknowledge
        // uses otherSkus for products that have no cached details.
        if (TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), type)) {
            primaryTypeSkus.addAll(skus);
        } else {
            otherSkus.addAll(skus);
        }
        final String type1 = type;
        // Runs the query now if connected, otherwise after a new connection succeeds; if that
        // setup fails, neither the query nor skuListener runs.
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();
                skuDetailsParamsBuilder.setSkusList(skus).setType(type1);
                billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                        // Successful results add or replace cache entries by product id; the
                        // caller's listener gets the raw result either way.
                        if (result.getResponseCode() == BillingResponseCode.OK && skuDetailsList != null) {
                            synchronized (skuDetailsMap) {
                                for (SkuDetails details : skuDetailsList) {
                                    DebugLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + details);
                                    skuDetailsMap.put(details.getSku(), details);
                                }
                            }
                        }
                        skuListener.onSkuDetailsResponse(result, skuDetailsList);
                    }
                });
            }
        });
    }

    //消耗消费性商品
    public void consumePurchase(final String token, String type) {
        // Deduplicates by token: tokens stay in the set for the life of this object, even after a
        // failed consume, so any repeat call for them returns here.
        if (consumingTokens == null) {
            consumingTokens = new HashSet<>();
        } else if (consumingTokens.contains(token)) {
            DebugLog.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        consumingTokens.add(token);
        // Forwards the token and code to the owner; this path does not touch ownedPurchases or
        // revenue tracking.
        final ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(BillingResult result, String purchaseToken) {
                listener.onConsumed(purchaseToken, result.getResponseCode());
            }
        };
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                ConsumeParams.Builder consumeParams =
                        ConsumeParams.newBuilder();
                consumeParams.setPurchaseToken(token);
                billingClient.consumeAsync(consumeParams.build(), consumeListener);
            }
        });
    }

    public int getBillingResponseCode() {
        return billingResponseCode;
    }

    private void handlePurchase(final Purchase purchase) {
        AnalyticsEvent event = new AnalyticsEvent();
        event.source = mActivity.getPackageName();
        // Only the first product id is used when a purchase lists several.
        if (purchase.getSkus() != null && !purchase.getSkus().isEmpty()) {
            event.sku = purchase.getSkus().get(0);//购买的商品
        }
        //记录购买情况,确认号
        DebugLog.d(TAG, String.format(StringDecoder.decode(new byte[]{}, ""), purchase.isAcknowledged(), purchase.getPurchaseState(), purchase.getOriginalJson()));
        //查看支付凭证
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            // Pending or unspecified purchases stop here and are not recorded until a later update
            // reports them as purchased.
            return;//验证购买商品是否成功
        }
        // Already acknowledged purchases are recorded and reported directly, with no server call
        // and no revenue tracking.
        if (purchase.isAcknowledged()) {
            ownedPurchases.add(purchase);
            listener.onPurchaseCompleted(purchase);
            return;
        }
        // Items that need acknowledgement are acknowledged and kept; all others are consumed,
        // which lets them be bought again.
        if (needsAcknowledge(purchase)) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                    //对交付产品进行验证
                    if (billingResult.getResponseCode() != BillingResponseCode.OK) {
                        // A failed acknowledgement leaves the purchase out of ownedPurchases and
                        // unreported.
                        return;
                    }
                    ownedPurchases.add(purchase);
                    listener.onPurchaseCompleted(purchase);
                    DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + purchase.getOriginalJson());

                    // Revenue is tracked on this path only when the purchase has a non-empty order
                    // id.
                    if (null != purchase && !TextUtils.isEmpty(purchase.getOrderId())) {
                        trackPurchase(purchase, StringDecoder.decode(new byte[]{}, "")); //记录下
                    }
                }
            });
        } else {
            // Consumable path: the purchase is recorded and reported only after the consume
            // succeeds.
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();//消耗性支付
            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                        ownedPurchases.add(purchase);
                        listener.onPurchaseCompleted(purchase);
                        DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + purchase.getOriginalJson());

                        // Unlike the acknowledge path, this one tracks revenue without checking
                        // the order id.
                        trackPurchase(purchase, StringDecoder.decode(new byte[]{}, ""));//记录下
                    }
                }
            });
        }
        // Logged right after the request is sent, before its callback has run.
        DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + purchase + StringDecoder.decode(new byte[]{}, "") + purchase.getSignature() + purchase.isAutoRenewing());
    }


    /**
     * Decided from the first product id: a cached product is matched on its type against a decoded
     * constant; an uncached one needs acknowledgement when it was queried under a non-primary type
     * or its id starts with a decoded prefix.
     */
    public boolean needsAcknowledge(Purchase purchase) {
        synchronized (skuDetailsMap) {
            ArrayList<String> skus = purchase.getSkus();//拿到支付项
            // An empty product list yields false, so handlePurchase takes the consume path for it.
            if (skus.isEmpty()) {
                return false;
            }
            String sku = skus.get(0);//知道购买的商品
            if (skuDetailsMap.containsKey(sku)) {
                return TextUtils.equals(skuDetailsMap.get(sku).getType(), StringDecoder.decode(new byte[]{}, ""));
            }
            return otherSkus.contains(sku) || sku.startsWith(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Applies the same rule as needsAcknowledge to a bare product id.
     */
    public boolean needsAcknowledgeSku(String sku) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(sku)) {
                return TextUtils.equals(skuDetailsMap.get(sku).getType(), StringDecoder.decode(new byte[]{}, ""));
            }
            return otherSkus.contains(sku) || sku.startsWith(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    private void handleQueryResult(Purchase.PurchasesResult purchasesResult) {
        // On a non-OK result ownedPurchases is left as it was and nothing is replayed.
        if (billingClient != null && purchasesResult.getResponseCode() == BillingResponseCode.OK) {
            DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            // Clears before replaying, so ownedPurchases ends up holding only purchases from this
            // result once their callbacks finish.
            ownedPurchases.clear();
            BillingResult.Builder result = BillingResult.newBuilder();
            result.setResponseCode(BillingResponseCode.OK);
            // Replays through onPurchasesUpdated with a fresh OK result, so the listener sees OK
            // and each purchase runs through handlePurchase again.
            onPurchasesUpdated(result.build(), purchasesResult.getPurchasesList());
        } else {
            DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + purchasesResult.getResponseCode() + StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public boolean isFeatureSupported() {
        // Checks one decoded feature name; billingClient is used directly, so this needs a live
        // client.
        BillingResult billingResult = billingClient.isFeatureSupported(StringDecoder.decode(new byte[]{}, ""));
        if (billingResult.getResponseCode() != BillingResponseCode.OK) {
            DebugLog.d(TAG, StringDecoder.decode(new byte[]{}, "") + billingResult.getResponseCode());
        }
        return billingResult.getResponseCode() == BillingResponseCode.OK;
    }

    /**
     * 查询商品的购买情况
     */
    public void queryPurchases() {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {
                // The start time only feeds the duration logs below.
                long time = System.currentTimeMillis();
                // The first query is synchronous; a second type is queried only when the feature
                // check passes.
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(StringDecoder.decode(new byte[]{}, ""));
                DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + (System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, ""));

                boolean featureSupported = isFeatureSupported();
                if (featureSupported) {
                    Purchase.PurchasesResult extraResult = billingClient.queryPurchases(StringDecoder.decode(new byte[]{}, ""));
                    DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + (System.currentTimeMillis() - time) + StringDecoder.decode(new byte[]{}, ""));
                    DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + extraResult.getResponseCode() + StringDecoder.decode(new byte[]{}, "") + extraResult.getPurchasesList().size());
                    if (extraResult.getResponseCode() == BillingResponseCode.OK) {
                        // Appends the second type's purchases to the first list so one combined
                        // list is replayed.
                        purchasesResult.getPurchasesList().addAll(extraResult.getPurchasesList());
                    } else {
                        DebugLog.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    }
                } else if (purchasesResult.getResponseCode() == BillingResponseCode.OK) {
                    DebugLog.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                } else {
                    DebugLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + purchasesResult.getResponseCode());
                }
                // The combined list is replayed only if the first query was OK, because
                // handleQueryResult checks that result's code.
                handleQueryResult(purchasesResult);//对记录情况进行处理
            }
        });
    }

    /**
     * 查询商品购买的历史记录详情
     */
    public void queryPurchaseHistory(final String type) {
        runWhenConnected(new Runnable() {
            @Override
            public void run() {

                // For one decoded type the history query is skipped when the feature is
                // unsupported.
                if (type.equals(StringDecoder.decode(new byte[]{}, "")) && !isFeatureSupported()) {
                    return;
                }
                billingClient.queryPurchaseHistoryAsync(type, new PurchaseHistoryResponseListener() {
                    @Override
                    public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                        try {
                            if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                                List<Purchase> convertList = new ArrayList<>();
                                // Each history record is rebuilt as a Purchase from its JSON and
                                // signature so it can pass through handleQueryResult like a live
                                // purchase.
                                for (PurchaseHistoryRecord record : purchaseHistoryRecordList) {
                                    convertList.add(new Purchase(record.getOriginalJson(), record.getSignature()));
                                }
                                //查询记录成功
                                Purchase.PurchasesResult purchasesResult = new Purchase.PurchasesResult(billingResult, convertList);
                                DebugLog.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + billingResult + StringDecoder.decode(new byte[]{}, "") + purchasesResult.getPurchasesList());
                                handleQueryResult(purchasesResult);
                            } else {
                                Log.d(StringDecoder.decode(new byte[]{}, ""), String.format(StringDecoder.decode(new byte[]{}, ""), billingResult.getResponseCode(), billingResult.getDebugMessage()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    public void connect(final Runnable onReady) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                int responseCode = billingResult.getResponseCode();
                Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + responseCode);
                // Stored before anything else so isResponseOk reflects the latest setup attempt,
                // successful or not.
                billingResponseCode = responseCode;
                if (responseCode == BillingResponseCode.OK) {
                    connected = true;
                    if (onReady != null) {
                        // onReady runs only on OK, on the thread that delivers the setup callback.
                        onReady.run();//执行回调
                    }
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect only clears the flag; the next runWhenConnected call starts a new
                // connection.
                connected = false;
            }
        });

    }

    /**
     * Each call made while disconnected starts its own connection, so several tasks issued close
     * together each call startConnection.
     */
    private void runWhenConnected(final Runnable runnable) {
        if (connected) {
            runnable.run();//已连接，直接执行
        } else {
            connect(runnable);//未连接，先连接再执行
        }
    }

    private void trackPurchase(Purchase purchase, String sid) {
        if (null == purchase) {
            return;
        }

        ArrayList<String> skus = purchase.getSkus();
        // Revenue and currency come from cached details of the first product; with no product or
        // no details nothing is tracked.
        if (skus.isEmpty()) {
            return;
        }
        String sku = skus.get(0);
        SkuDetails details = getSkuDetails(sku);
        if (null == details) {
            return;
        }
        // The event name defaults to one decoded value and switches to another when sid matches a
        // decoded value.
        String eventName = StringDecoder.decode(new byte[]{}, "");
        if (TextUtils.equals(sid, StringDecoder.decode(new byte[]{}, ""))) {
            eventName = StringDecoder.decode(new byte[]{}, "");
        }
        // Converts micros to units: 4990000 micros becomes 4.99.
        double revenueAmount = details.getPriceAmountMicros() / 1e6;
        String currency = details.getPriceCurrencyCode();
        String orderId = purchase.getOrderId();
        // Each tracker call has its own try block, so a failure in the first still lets the second
        // run.
        try {
            com.appsflyer.AdjustHelper.trackEvent(eventName, revenueAmount, currency, orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Sends the formatted price, currency code and micros amount joined by decoded
            // separators.
            draveZa_2.LIg74Ea_mushroomb(AppState.getContext().getApplicationContext(), eventName, details.getPrice() + StringDecoder.decode(new byte[]{}, "") + currency + StringDecoder.decode(new byte[]{}, "") + details.getPriceAmountMicros());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
