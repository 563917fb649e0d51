/*
 * Turns billing callbacks and event-bus messages into order, purchase and consume requests saved
 * through OrderStore, and tracks which entitlements are active. initBilling registers this object
 * with Billing and subscribes it to the event bus. A REFRESH billing event reloads the cached
 * product config, queries its SKUs and resends pending purchases. onReady then reports prices
 * through CallbackDispatcher. Purchases wait in pendingPurchases, keyed by order id, until a
 * server error message with code 200 or -1 removes them; onPause writes the map to a file and
 * empties it, and onResume merges it back.
 */
package purchase;

import IxdaRia.EventLogger;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppState;
import com.appsflyer.GsonHolder;
import com.appsflyer.OrderInfo;
import com.appsflyer.ProductInfo;
import com.appsflyer.RightInfo;

import request.ConsumeRequest;
import request.OrderRequest;
import request.PurchaseRequest;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import billing.Billing;
import billing.BillingCallback;

import common.PrefsUtil;
import com.appsflyer.AppState;
import strings.StringDecoder;

import model.Products;
import model.RemoteData;

import config.AppInfo;
import config.ProductCache;
import core.RemoteConfigManager;

import com.google.gson.reflect.TypeToken;

import sdk.CallbackDispatcher;

import order.BillingEvent;
import order.OrderStore;

import message.ServerMessage;

import clock.ServerClock;
import draveZa.EventBus;
import draveZa.Listener;
import draveZa.EventType;

import util.DebugLog;

/**
 * The same object is both the Billing callback and the event-bus listener, so all its state
 * changes happen through those two entry points and the two lifecycle hooks.
 */
public class PurchaseManager implements BillingCallback, Listener {
    /**
     * Created lazily on the first getInstance call, and the same object is returned after that.
     */
    private static PurchaseManager instance;
    /**
     * Set only by refreshProducts when the cache holds a config, and read by onReady; until then
     * onReady reports nothing.
     */
    public Products.ProductConfig productConfig;
    /**
     * Maps an order id, parsed from the purchase data, to the request sent for it; sendPurchase
     * adds to it and handleErrorMessage removes from it.
     */
    private Map<String, PurchaseRequest> pendingPurchases = new HashMap<>();
    /**
     * Holds entitlements not yet expired at the time they were seen; updateEntitlement adds to it
     * and removeExpiredEntitlements prunes it.
     */
    private final List<RemoteData.Entitlement> entitlementList = new LinkedList<>();

    private static String TAG = StringDecoder.decode(new byte[] {}, "");

    public static PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }

    public void onResume(Activity activity) {
        loadPendingPurchases();
    }

    public void onPause(Activity activity) {
        savePendingPurchases();
    }

    /**
     * 消耗平台IAP内购商品
     */
    public void consumeBillingIapPurchase(String token) {
        // 先检查是否已经消耗过
        HashSet<String> consumedTokens = loadConsumedPurchases();
        // A token already in the consumed set is skipped, so calling this twice with the same
        // token saves only one ConsumeRequest. The token is recorded only when OrderStore.save
        // succeeds, so a failed save leaves it open to be tried again.
        if (consumedTokens.contains(token)) {
            return; // 已经消耗过，直接返回
        }
        
        ConsumeRequest request = new ConsumeRequest();
        request.data.purchaseToken = token;
        
        boolean success = OrderStore.getInstance().save(request);
        if (success) {
            // 消耗成功后记录token
            consumedTokens.add(token);
            // The whole set is rewritten to the file, not just the new token appended.
            saveConsumedPurchases(consumedTokens);
        }
    }
    
    /**
     * 从文件加载已消耗的内购token列表
     */
    private HashSet<String> loadConsumedPurchases() {
        // A missing or unreadable file gives an empty set instead of an error: Gson returns null
        // for null input and the null check covers that, and any exception is caught.
        try {
            String json = PrefsUtil.loadFile(AppState.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            HashSet<String> consumedTokens = GsonHolder.gson().fromJson(json, new TypeToken<Set<String>>(){}.getType());
            return consumedTokens != null ? consumedTokens : new HashSet<>();
        } catch (Exception e) {
            return new HashSet<>();
        }
    }
    
    /**
     * 保存已消耗的内购token列表到文件
     */
    private boolean saveConsumedPurchases(HashSet<String> consumedTokens) {
        // Returns false instead of throwing if serializing or writing fails; no caller here checks
        // the result.
        try {
            String json = GsonHolder.gson().toJson(consumedTokens);
            PrefsUtil.saveFile(AppState.getContext(), StringDecoder.decode(new byte[]{}, ""), json, true);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Call this before expecting onReady, onSkuQueried or onPurchased, since Billing gets this
     * object as its callback here, and the three subscriptions route events to onEvent.
     */
    public void initBilling(Activity activity) {
        // 初始化内购模块
        Billing.init(activity, this);

        EventBus.getInstance().subscribe(this, EventType.ORDER_RESULT);
        EventBus.getInstance().subscribe(this, EventType.BILLING_EVENT);
        EventBus.getInstance().subscribe(this, EventType.ENTITLEMENTS);
    }

    private void updateEntitlement(RemoteData.Entitlement info) {
        // The 1000L factor converts seconds to the millisecond server time and keeps the product a
        // long, for example 1700000000 seconds becomes 1700000000000 ms.
        long expire = info.expireSeconds * 1000L;
        long now = ServerClock.getInstance().getServerTime();
        if (expire >= now) {
            // Remove-then-add moves an equal entry (by the type's equals) to the end instead of
            // keeping a duplicate.
            entitlementList.remove(info);
            entitlementList.add(info);
            DebugLog.d(TAG, StringDecoder.decode(new byte[] {}, "") + info.id);
        } else {
            DebugLog.d(TAG, StringDecoder.decode(new byte[] {}, "") + info.id);
        }
    }

    /**
     * An order is sent through handleOrderResponse unless a configured entitlement for this
     * product exists and has not yet expired. In that case the entitlement is only refreshed
     * locally. Any parse error, including a missing product id key, is caught and printed.
     */
    @Override
    public void onSkuQueried(String orderResponse) {
        Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
        try {
            JSONObject jsonObject = new JSONObject(orderResponse);
            // getString throws if the key is absent, which ends the method through the catch block
            // before anything is sent.
            String productId = jsonObject.getString(StringDecoder.decode(new byte[] { 71, 75, 11, 93, 16, 80, 67, 112, 0 }, ""));

            List<RemoteData.Entitlement> entitlements = null;
            if (RemoteConfigManager.getInstance().remoteConfig != null && RemoteConfigManager.getInstance().remoteConfig.entitlements != null) {
                entitlements = RemoteConfigManager.getInstance().remoteConfig.entitlements;
            }

            // With no entitlements configured, every queried SKU results in an order request.
            if (entitlements == null || entitlements.size() == 0) {
                Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
                handleOrderResponse(jsonObject);
            } else {
                RemoteData.Entitlement info = findEntitlement(productId);
                if (info == null) {
                    Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
                    handleOrderResponse(jsonObject);
                } else {
                    long expireTime = info.expireSeconds * 1000L;
                    long now = ServerClock.getInstance().getServerTime();
                    // An expired entitlement is treated like a missing one: expireSeconds 100
                    // gives 100000 ms, so with server time 150000 an order is sent.
                    if (expireTime < now) {
                        Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
                        handleOrderResponse(jsonObject);
                    } else {
                        Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
                        updateEntitlement(info);
                    }
                }
            }

            DebugLog.d(TAG, StringDecoder.decode(new byte[] {}, "") + (entitlements == null || entitlements.size() == 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each purchase callback goes straight to sendPurchase, which also puts it on the pending list
     * for retry.
     */
    @Override
    public void onPurchased(String purchaseData, String signature) {
        Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
        sendPurchase(purchaseData, signature);
    }

    /**
     * Only products for which Billing already has a non-empty price are reported. In-app products
     * go to trackEvents and subscription products to trackLogs, each as its own list. A null list
     * skips that group.
     */
    @Override
    public void onReady() {
        Products.ProductConfig products = this.productConfig;
        if (products != null) {
            if (products.inAppProducts != null) {
                List<ProductInfo> list = new LinkedList<>();
                for (Products.ProductItem item : products.inAppProducts) {
                    String price = Billing.getPriceString(item.id);
                    // An empty price means the SKU has not been priced by Billing yet, so the item
                    // is left out rather than reported without a price.
                    if (!TextUtils.isEmpty(price)) {
                        ProductInfo info = new ProductInfo();
                        info.id = item.id;
                        info.price = price;
                        info.priceMicros = Billing.getPriceMicros(item.id);
                        info.type = StringDecoder.decode(new byte[] {}, "");
                        list.add(info);
                    }
                }

                CallbackDispatcher.getInstance().trackEvents(list);
            }
            if (products.subsProducts != null) {
                List<ProductInfo> list = new LinkedList<>();
                for (Products.ProductItem item : products.subsProducts) {
                    String price = Billing.getPriceString(item.id);
                    if (!TextUtils.isEmpty(price)) {
                        ProductInfo info = new ProductInfo();
                        info.id = item.id;
                        info.price = price;
                        info.priceMicros = Billing.getPriceMicros(item.id);
                        info.type = StringDecoder.decode(new byte[] {}, "");
                        list.add(info);
                    }
                }

                CallbackDispatcher.getInstance().trackLogs(list);
            }
        }

    }

    /**
     * Only REFRESH is acted on; any other type falls out of the switch with no effect.
     */
    private void onBillingEvent(BillingEvent.Type type) {
        switch (type) {
            case REFRESH:
                refreshProducts();
        }

    }

    /**
     * productConfig is replaced only when the cache holds a full config; otherwise the earlier
     * value stays. Billing.refresh and the retry of pending purchases run even when there is no
     * config.
     */
    private void refreshProducts() {
        Products.ProductConfig config = null;
        Products.ProductsResult result = ProductCache.getInstance().getProductsResult();
        if (result != null && result.products != null && result.products.config != null) {
            config = result.products.config;
            this.productConfig = config;
        }

        if (config != null){
            String[] subsId;
            // A null product list becomes a null id array rather than an empty one, and it is
            // passed on to querySkus that way.
            if (config.subsProducts != null) {
                subsId = new String[config.subsProducts.size()];

                for(int i = 0; i < config.subsProducts.size(); ++i) {
                    subsId[i] = config.subsProducts.get(i).id;
                }
            } else {
                subsId = null;
            }

            String[] inappId;
            if (config.inAppProducts != null) {
                inappId = new String[config.inAppProducts.size()];

                for(int i = 0; i < config.inAppProducts.size(); ++i) {
                    inappId[i] = config.inAppProducts.get(i).id;
                }
            } else {
                inappId = null;
            }

            // The developer payload is set before querySkus so the query runs with the current app
            // key.
            Billing.setDeveloperPayload(AppInfo.getInstance().getSettings().appKey);
            Billing.querySkus(inappId, subsId);
        }

        Billing.refresh();
        // Resending after the refresh lets purchases left from an earlier session, loaded in
        // onResume, be sent again.
        retryPendingPurchases();
    }

    /**
     * Missing JSON fields become empty strings through optString's default rather than throwing,
     * so a partial response still produces a request. The second event is logged only when
     * OrderStore.save reports success.
     */
    private void handleOrderResponse(JSONObject jsonObject) {
        Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
        EventLogger.sendEvent(StringDecoder.decode(new byte[] {}, ""), 1, true);
        
        OrderRequest request = new OrderRequest();
        request.data.orderId = jsonObject.optString(StringDecoder.decode(new byte[] {}, ""), "");
        request.data.packageName = jsonObject.optString(StringDecoder.decode(new byte[] {}, ""), "");
        request.data.productId = jsonObject.optString(StringDecoder.decode(new byte[] {}, ""), "");
        request.data.purchaseToken = jsonObject.optString(StringDecoder.decode(new byte[] {}, ""), "");
        
        boolean success = OrderStore.getInstance().save(request);
        if (success) {
            EventLogger.sendEvent(StringDecoder.decode(new byte[] {}, ""), 1, true);
        }
    }

    /**
     * The request is added to pendingPurchases before it is saved, so it stays queued for
     * retryPendingPurchases even if the save fails. It leaves the queue only when
     * handleErrorMessage sees code 200 or -1 for its order id.
     */
    private void sendPurchase(String purchaseData, String signature) {
        Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
        EventLogger.sendEvent(StringDecoder.decode(new byte[] {}, ""), 1, true);
        
        PurchaseRequest request = new PurchaseRequest();
        request.data.purchaseData = purchaseData;
        request.data.signature = signature;
        request.data.packageName = AppState.getContext().getPackageName();

        try {
            JSONObject purchaseObj = new JSONObject(request.data.purchaseData);
            String orderId = purchaseObj.optString(StringDecoder.decode(new byte[] {}, ""), "");
            // Purchase data that is not JSON, or has no order id, is still saved but is not queued
            // for retry.
            if (!TextUtils.isEmpty(orderId)) {
                pendingPurchases.put(orderId, request);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        boolean success = OrderStore.getInstance().save(request);
        if (success) {
            EventLogger.sendEvent(StringDecoder.decode(new byte[] {}, ""), 1, true);
        }
    }

    public boolean isBillingInitSuccess() {
        return Billing.isBillingInitSuccess();
    }

    /**
     * Returns the first configured entitlement whose id matches, or null when none matches or
     * nothing is configured. TextUtils.equals treats two null ids as equal.
     */
    RemoteData.Entitlement findEntitlement(String id) {
        List<RemoteData.Entitlement> entitlements = null;
        if (RemoteConfigManager.getInstance().remoteConfig != null && RemoteConfigManager.getInstance().remoteConfig.entitlements != null) {
            entitlements = RemoteConfigManager.getInstance().remoteConfig.entitlements;
        }

        if (entitlements != null && entitlements.size() != 0) {
            for(RemoteData.Entitlement entitlement : entitlements) {
                if (TextUtils.equals(entitlement.id, id)) {
                    return entitlement;
                }
            }
        }

        return null;
    }

    /**
     * The data object must match the event type (a ServerMessage for ORDER_RESULT, a
     * BillingEvent.Type for BILLING_EVENT), or the cast throws.
     */
    @Override
    public void onEvent(EventType type, Object data) {
        switch (type) {
            case ORDER_RESULT:
                dispatchServerMessage((ServerMessage) data);
                break;
            case BILLING_EVENT:
                onBillingEvent((BillingEvent.Type) data);
                break;
            case ENTITLEMENTS:
                syncEntitlements();
                break;
            default:
                break;
        }
    }

    /**
     * Entitlements Billing reports as purchased become RightInfo entries and refresh the local
     * list. The rest are queued to be consumed unless their order id is already in the consumed
     * set. The consumed set is then cut down to the order ids still present, so it does not grow
     * without bound.
     */
    private void syncEntitlements() {
        List<RemoteData.Entitlement> entitlements = null;
        if (RemoteConfigManager.getInstance().remoteConfig != null && RemoteConfigManager.getInstance().remoteConfig.entitlements != null) {
            entitlements = RemoteConfigManager.getInstance().remoteConfig.entitlements;
        }

        if (entitlements != null) {
            if (DebugLog.getDebug()) {
                Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + GsonHolder.gson().toJson(entitlements));
            }

            // This local list shadows the field of the same name; the field changes only through
            // updateEntitlement.
            List<RightInfo> entitlementList = new LinkedList<>();
            List<OrderInfo> consumeList = new LinkedList<>();

            // 获取已消耗的orderId列表
            HashSet<String> consumedOrderIds = loadConsumedPurchases();
            
            // 记录当前未激活权益的orderId
            Set<String> currentOrderIds = new HashSet<>();
            
            for(RemoteData.Entitlement entitlement : entitlements) {
                if (Billing.isPurchased(entitlement.id)) {
                    RightInfo info = new RightInfo();
                    info.id = entitlement.id;
                    // Expiry is sent in milliseconds, using the same seconds-to-ms conversion as
                    // updateEntitlement.
                    info.expireTime = entitlement.expireSeconds * 1000L;
                    entitlementList.add(info);
                    updateEntitlement(entitlement);
                } else {
                    // 记录当前权益中的orderId
                    currentOrderIds.add(entitlement.orderId);
                    
                    // 只有未消耗过的orderId才需要消耗
                    if (!consumedOrderIds.contains(entitlement.orderId)) {
                        OrderInfo info = new OrderInfo();
                        info.id = entitlement.id;
                        info.orderId = entitlement.orderId;
                        consumeList.add(info);
                    }
                }
            }
            
            // 清理已消耗但不在当前权益列表中的orderId
            Iterator<String> iterator = consumedOrderIds.iterator();
            // Example: consumed set {A, B} and unpurchased order ids {B, C} gives a consume list
            // holding only C, and the saved set becomes {B}.
            while (iterator.hasNext()) {
                String orderId = iterator.next();
                if (!currentOrderIds.contains(orderId)) {
                    iterator.remove();
                }
            }
            
            // 保存更新后的已消耗token列表
            saveConsumedPurchases(consumedOrderIds);

            Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
            // Both lists are dispatched even when empty.
            CallbackDispatcher.getInstance().trackPurchases(consumeList);
            CallbackDispatcher.getInstance().trackRecords(entitlementList);
        }
    }

    /**
     * message.type must not be null, since hashCode is called on it. The first switch narrows by
     * hash code and then confirms with equals, so hash collisions fall to index -1. The second
     * switch maps indices 0 to 3 to the four handlers, and -1 is ignored.
     */
    private void dispatchServerMessage(ServerMessage message) {
        String messageType = message.type;
        int index;
        switch (messageType.hashCode()) {
            case -2143118239:
                if (messageType.equals(StringDecoder.decode(new byte[] {}, ""))) {
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -181021032:
                if (messageType.equals(StringDecoder.decode(new byte[] {}, ""))) {
                    index = 0;
                    break;
                }
                index = -1;
                break;
            case 1055950126:
                if (messageType.equals(StringDecoder.decode(new byte[] {}, ""))) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            case 2058727989:
                if (messageType.equals(StringDecoder.decode(new byte[] {}, ""))) {
                    index = 3;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }

        switch (index) {
            case 0:
                checkMessage(message);
                break;
            case 1:
                handleStatusMessage(message);
                break;
            case 2:
                removeExpiredEntitlements(message.body);
                break;
            case 3:
                handleErrorMessage(message);
                break;
            default:
                break;
        }

    }

    private void checkMessage(ServerMessage message) {
        try {
            JSONObject jsonObject = new JSONObject(message.body);
            if (jsonObject.has(StringDecoder.decode(new byte[] {}, ""))) {

            }
        } catch (JSONException e) {

        }

    }

    /**
     * A nested status object with an integer code takes priority over the alternative string key.
     * Only code 0 logs an event. Any JSON or type error is swallowed.
     */
    private void handleStatusMessage(ServerMessage message) {
        Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));

        try {
            JSONObject jsonObject = new JSONObject(message.body);
            if (jsonObject.has(StringDecoder.decode(new byte[] {}, ""))) {
                JSONObject statusObject = jsonObject.getJSONObject(StringDecoder.decode(new byte[] {}, ""));
                if (statusObject.has(StringDecoder.decode(new byte[] {}, ""))) {
                    int code = statusObject.getInt(StringDecoder.decode(new byte[] {}, ""));
                    Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + code);
                    if (code == 0) {
                        EventLogger.sendEvent(StringDecoder.decode(new byte[] {}, ""), 1, true);
                    }
                }
            } else if (jsonObject.has(StringDecoder.decode(new byte[] {}, ""))) {
                String value = jsonObject.getString(StringDecoder.decode(new byte[] {}, ""));
                Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + value);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Code 200 logs an event and drops the matching pending purchase, and -1 drops it without an
     * event. Any other code only logs, so that purchase is sent again on the next refresh.
     */
    private void handleErrorMessage(ServerMessage message) {
        Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));

        try {
            JSONObject jsonObject = new JSONObject(message.body);
            if (jsonObject.has(StringDecoder.decode(new byte[] {}, ""))) {
                JSONObject statusObject = jsonObject.getJSONObject(StringDecoder.decode(new byte[] {}, ""));
                if (statusObject.has(StringDecoder.decode(new byte[] {}, ""))) {
                    int code = statusObject.getInt(StringDecoder.decode(new byte[] {}, ""));
                    if (code == 200) {
                        EventLogger.sendEvent(StringDecoder.decode(new byte[] {}, ""), 1, true);
                        String orderId = statusObject.optString(StringDecoder.decode(new byte[] {}, ""), "");
                        if (!TextUtils.isEmpty(orderId)) {
                            Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + code);
                            pendingPurchases.remove(orderId);
                        }
                    } else if (code == -1) {
                        // No event is logged for -1; only the pending entry is removed, so it will
                        // not be retried.
                        String orderId = statusObject.optString(StringDecoder.decode(new byte[] {}, ""), "");
                        if (!TextUtils.isEmpty(orderId)) {
                            Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + code);
                            pendingPurchases.remove(orderId);
                        }
                    } else {
                        Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + code);
                    }
                }
            } else if (jsonObject.has(StringDecoder.decode(new byte[] {}, ""))) {
                String value = jsonObject.getString(StringDecoder.decode(new byte[] {}, ""));
                Log.v(TAG, StringDecoder.decode(new byte[] {}, "") + value);
            }
        } catch (Exception e) {

        }

    }

    /**
     * The loop walks a copy of the map because sendPurchase puts the same order id back into
     * pendingPurchases. Changing the map being iterated would throw
     * ConcurrentModificationException. Each entry ends up re-queued under its order id after a
     * fresh send.
     */
    private void retryPendingPurchases() {
        if (pendingPurchases != null && !pendingPurchases.isEmpty()) {
            Iterator<Map.Entry<String, PurchaseRequest>> iterator = new HashMap<>(pendingPurchases).entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, PurchaseRequest> entry = iterator.next();
                pendingPurchases.remove(entry.getKey());
                PurchaseRequest value = entry.getValue();
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                sendPurchase(value.data.purchaseData, value.data.signature);
                iterator.remove();
            }
        }
    }

    /**
     * Loaded entries are merged into the in-memory map; on a repeated key the loaded request
     * replaces the one in memory. Read or parse failures are ignored and leave the map unchanged.
     */
    private void loadPendingPurchases() {
        try {
            String json = PrefsUtil.loadFile(AppState.getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            if (!TextUtils.isEmpty(json)) {
                HashMap<String, PurchaseRequest> purchases = GsonHolder.gson().fromJson(json, new TypeToken<HashMap<String, PurchaseRequest>>(){}.getType());
                if (purchases != null && !purchases.isEmpty()) {
                    pendingPurchases.putAll(purchases);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * After writing, the in-memory map is emptied, so pending purchases live only in the file
     * until onResume loads them again. An empty map still serializes to "{}" and overwrites the
     * file.
     */
    private void savePendingPurchases() {
        try {
            if (pendingPurchases != null) {
                String json = GsonHolder.gson().toJson(pendingPurchases);
                if (!TextUtils.isEmpty(json)) {
                    PrefsUtil.saveFile(AppState.getContext(), StringDecoder.decode(new byte[]{}, ""), json, true);
                    pendingPurchases.clear();
                }
            }
        } catch (Exception e) {

        }

    }

    private void removeExpiredEntitlements(String body) {
        boolean hasExpired = false;
        try {
            JSONObject jsonObject = new JSONObject(body);
            // When the body has this key, nothing is pruned. A body that is not valid JSON falls
            // through to pruning.
            if (jsonObject.has(StringDecoder.decode(new byte[] {}, ""))) {
                return;
            }
        } catch (JSONException e) {

        }

        Iterator<RemoteData.Entitlement> iterator = entitlementList.iterator();
        while (iterator.hasNext()) {
            // Server time is read again for each entry, using the same seconds-to-ms comparison as
            // updateEntitlement.
            long expireTime = iterator.next().expireSeconds * 1000L;
            long now = ServerClock.getInstance().getServerTime();
            if (expireTime < now) {
                iterator.remove();
                hasExpired = true;
            }
        }

        // Billing is refreshed only when at least one entitlement was removed.
        if (hasExpired) {
            Billing.refresh();
        }

    }

    public void init() {
    }
    
    @Override
    public void onError(int status) {
    }
}
