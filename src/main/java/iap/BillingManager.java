/*
 * Coordinates in-app purchases between the Billing wrapper and a backend reached through
 * NetClient. A foreground APP_STATE event triggers a catalog query, and its response is cached in
 * queryData, registers product ids with Billing and resubmits purchases still awaiting
 * verification. Purchases arrive through the BillingCallback methods: signed purchases are posted
 * for verification and kept in pendingPurchases until the server accepts them. Server pushes
 * arrive as PURCHASE_RESULT events; they deliver orders, clear pending entries and record
 * time-limited rights. Consumed order ids and pending purchases are persisted to storage, and
 * bindActivity must run first so Billing reports back to this instance and the event subscriptions
 * exist.
 */
package iap;

import request.CheckRequest;
import request.ConsumeRequest;
import request.PayRequest;
import request.QueryRequest;
import request.SubmitRequest;

import common.PrefsUtil;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import callback.ResponseCallback;

import com.appsflyer.AppState;
import com.appsflyer.GsonHolder;
import com.appsflyer.OrderInfo;
import com.appsflyer.ProductInfo;
import com.appsflyer.draveZa_2;
import com.appsflyer.RightInfo;

import draveZa.EventBus;
import draveZa.Listener;
import draveZa.EventType;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lifecycle.AppLifecycle.Phase;

import net.NetClient;

import org.json.JSONObject;

import billing.Billing;
import billing.BillingCallback;

import protocol.NetResponse;

import push.OrderPush;
import push.RightsPush;

import com.google.gson.reflect.TypeToken;

import response.CheckResponse;
import response.ConsumeResponse;
import response.PayResponse;
import response.QueryResponse;
import response.QueryResponse.Item;
import response.SubmitResponse;

import sdk.CallbackDispatcher;
import servertime.ServerTimeManager;

import core.UserSession;

import util.DebugLog;

public class BillingManager implements Listener, BillingCallback {
    private static String TAG = LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, "");
    private static BillingManager instance;

    private final boolean testMode = false;
    // Signed purchases still waiting for server verification, keyed by product id.
    private final Map<String, CheckRequest.PurchaseInfo> pendingPurchases = new HashMap<>();
    /**
     * Rights that had not expired by server time when cached; writes in cacheRight hold this
     * list's lock, and removeExpiredRights prunes entries whose expiry has passed.
     */
    private final List<RightsPush.Right> cachedRights = new LinkedList<>();
    /**
     * Last successful catalog query result; it stays null until the first query succeeds, and
     * until then findItemId returns -1 and onReady does nothing.
     */
    private QueryResponse.Data queryData;
    /**
     * Latest right per id from rights pushes, where a later push for the same id replaces the
     * earlier one; handlePushJson consults it to skip resubmitting purchases already covered by a
     * live right.
     */
    private final Map<String, RightsPush.Right> rightsById = new HashMap<>();

    /**
     * Creates the shared instance on the first call and returns the same one afterwards; the
     * public constructor can still create separate instances, and those do not share this one's
     * maps or catalog.
     */
    public static BillingManager getInstance() {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public BillingManager() {
    }

    @Override
    public void onError(int status) {
    }

    public void init() {
    }

    /**
     * Hands this instance to Billing as its callback, so onReady, onSkuQueried and onPurchased
     * arrive here, and subscribes onEvent to three event types.
     */
    public void bindActivity(Activity activity) {
        Billing.init(activity, this);
        EventBus.getInstance().subscribe(this, EventType.BILLING_READY);
        EventBus.getInstance().subscribe(this, EventType.PURCHASE_RESULT);
        EventBus.getInstance().subscribe(this, EventType.APP_STATE);
    }

    public boolean isBillingInitSuccess() {
        return Billing.isBillingInitSuccess();
    }

    /**
     * Merges pending purchases saved by onPause back into memory so they can be resubmitted after
     * the next catalog query.
     */
    public void onResume(Activity activity) {
        loadPendingPurchases();
    }

    /**
     * Writes pending purchases to storage, which also empties the in-memory map, so nothing stays
     * pending in memory while paused.
     */
    public void onPause(Activity activity) {
        savePendingPurchases();
    }

    /**
     * Picks the endpoint by whether the SKU is a subscription and looks up the backend item id in
     * the cached catalog. If no id is found, the method only logs and sends no request. The
     * platform purchase flow starts only after the backend answers with code 0 and non-null data.
     */
    public void launchBillingFlow(String skuItem) {
        boolean isSub = Billing.isSubscriptionSku(skuItem);
        String url = LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, "");
        if (isSub) {
            url = LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, "");
        }
        long id = findItemId(skuItem, isSub);
        if (id < 0) {
            Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""));
            return;
        }
        PayRequest handler = new PayRequest();
        handler.id = id;
        NetClient.getInstance().post(url, handler, new ResponseCallback() {

            @Override
            public void onResponse(NetResponse res) {
                // An empty body, a non-zero code or missing data each end here without starting
                // the purchase flow.
                if (TextUtils.isEmpty(res.body)) {
                    return;
                }
                String json = res.body;
                PayResponse payResponse = GsonHolder.gson().fromJson(json, PayResponse.class);
                if (payResponse.code != 0) {
                    Log.e(LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""), payResponse.message);
                    return;
                }
                if (payResponse.data == null) {
                    return;
                }
                Billing.launchBillingFlow(skuItem);
            }
        });

    }

    /**
     * Searches only the list that matches the SKU type and returns the backend id of the first
     * item whose product id equals skuItem. Example: with subsItems [{id 7, product "a"}],
     * findItemId("a", true) returns 7 but findItemId("a", false) returns -1, because that searches
     * inAppItems. It also returns -1 when no catalog is cached, the list is missing or empty, or
     * nothing matches.
     */
    private long findItemId(String skuItem, boolean isSub) {
        if (queryData == null)
            return -1;
        List<Item> lst = null;
        if (isSub) {
            if (queryData.subsItems != null)
                lst = queryData.subsItems;
        } else {
            if (queryData.inAppItems != null)
                lst = queryData.inAppItems;
        }
        if (lst == null || lst.size() <= 0)
            return -1;
        for (int i = 0; i < lst.size(); i++) {
            Item item = lst.get(i);
            if (item.product == null)
                continue;
            if (TextUtils.equals(item.product.productId, skuItem)) {
                return item.id;
            }
        }
        return -1;
    }

    /**
     * Passing check=true makes an order id that is already in the consumed set return without a
     * second request.
     */
    public void consumeBillingIapPurchase(String id) {
        consumeOrder(id, true);
    }

    /**
     * A PURCHASE_RESULT carries a NetResponse whose action picks the order or the rights handler;
     * other actions are ignored. Any exception from parsing or handling, such as a null action or
     * a malformed body, is caught, logged and reported so it does not escape the event dispatch.
     */
    @Override
    public void onEvent(EventType event, Object params) {
        switch (event) {
            case PURCHASE_RESULT: {
                NetResponse rsp = (NetResponse) params;
                try {
                    String action = rsp.action;
                    if (action.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""))) {
                        handleOrderPush(rsp.body);
                    } else if (action.equals(LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""))) {
                        handleRightsPush(rsp.body);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    draveZa_2.reportError(LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, "") + e.getMessage());
                }
                break;
            }
            case CLEAN_RIGHTS: {
                removeExpiredRights();
                break;
            }
            case APP_STATE: {
                onAppState((Phase) params);
                break;
            }
        }
    }

    // Ids of orders already consumed, persisted so an order is not delivered twice.
    private HashSet<String> loadConsumedIds() {
        // A read or parse failure, or content that parses to null, yields an empty set, so earlier
        // consumption records are then treated as absent.
        try {
            String content = PrefsUtil.loadFile(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""), true);
            HashSet<String> consumedIds = GsonHolder.gson().fromJson(content, new TypeToken<Set<String>>() {
            }.getType());
            if (consumedIds == null) {
                return new HashSet<>();
            } else {
                return consumedIds;
            }
        } catch (Exception e) {
            return new HashSet<>();
        }
    }

    /**
     * Serialization or write failures are swallowed, so an id added in memory by the caller may
     * not reach storage.
     */
    private void saveConsumedIds(HashSet<String> consumedIds) {
        try {
            String content = GsonHolder.gson().toJson(consumedIds);
            PrefsUtil.saveFile(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""), content, true);
        } catch (Exception e) {
        }
    }

    /**
     * Only the FOREGROUND phase triggers a catalog query; every other phase is ignored.
     */
    private void onAppState(Phase param) {
        if (param == Phase.FOREGROUND) {
            queryPurchases();
        }
    }

    /**
     * The order id must parse as a non-negative long. For example, "abc" throws, the exception is
     * caught, id stays -1, and the method logs and returns without recording anything. "42" is
     * added to the consumed set and saved before the request is posted, so it counts as consumed
     * even if the request later fails. With check=false an id already in the set is posted again;
     * adding it is then a no-op.
     */
    private void consumeOrder(String orderId, boolean check) {
        HashSet<String> consumedIds = loadConsumedIds();
        if (check) {
            if (consumedIds.contains(orderId))
                return;
        }
        long id = -1;
        try {
            id = Long.parseLong(orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (id < 0) {
            Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""));
            return;
        }
        consumedIds.add(orderId);
        saveConsumedIds(consumedIds);
        ConsumeRequest consumeRequest = new ConsumeRequest();
        consumeRequest.id = id;
        final String action = LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, "");
        NetClient.getInstance().post(action, consumeRequest, new ResponseCallback() {

            @Override
            public void onResponse(NetResponse res) {
                if (TextUtils.isEmpty(res.body)) {
                    return;
                }
                ConsumeResponse response = GsonHolder.gson().fromJson(res.body, ConsumeResponse.class);
                if (response.code != 0) {
                    Log.e(LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""), response.message);
                }
            }
        });
    }

    /**
     * Requests the catalog for two fixed product ids; a non-empty response body goes to
     * handleQueryResponse.
     */
    private void queryPurchases() {
        QueryRequest queryRequest = new QueryRequest();
        List<String> productIds = new LinkedList<>();
        productIds.add(LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""));
        productIds.add(LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""));
        queryRequest.productIds = productIds;
        final String action = LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, "");
        NetClient.getInstance().post(action, queryRequest, new ResponseCallback() {

            @Override
            public void onResponse(NetResponse res) {
                if (TextUtils.isEmpty(res.body)) {
                    return;
                }
                handleQueryResponse(res.body);
            }
        });
    }

    /**
     * A non-zero code or null data leaves the previous catalog in place. Otherwise each item list
     * is turned into a parallel array of product ids, and an item without a product leaves a null
     * slot. Example: items [A, no product, C] give ["A", null, "C"].
     */
    private void handleQueryResponse(String json) {
        QueryResponse queryResponse = GsonHolder.gson().fromJson(json, QueryResponse.class);
        if (queryResponse.code != 0) {
            Log.e(TAG, queryResponse.message);
            return;
        }
        if (queryResponse.data == null) {
            return;
        }

        queryData = queryResponse.data;

        List<Item> inAppItems = queryResponse.data.inAppItems;
        List<Item> subItems = queryResponse.data.subsItems;
        String[] inApps = null;
        String[] subs = null;
        if (inAppItems != null && inAppItems.size() > 0) {
            inApps = new String[inAppItems.size()];
            for (int i = 0; i < inAppItems.size(); i++) {
                if (inAppItems.get(i).product != null) {
                    inApps[i] = inAppItems.get(i).product.productId;
                }
            }
        }
        if (subItems != null && subItems.size() > 0) {
            subs = new String[subItems.size()];
            for (int i = 0; i < subItems.size(); i++) {
                if (subItems.get(i).product != null) {
                    subs[i] = subItems.get(i).product.productId;
                }
            }
        }
        // SKUs are queried only when at least one list was non-empty; the developer payload is the
        // current user id written as a decimal string.
        if (inApps != null || subs != null) {
            Billing.setDeveloperPayload("" + UserSession.getInstance().getUid());
            Billing.querySkus(inApps, subs);
        }
        // The refresh and the resubmission of pending purchases run whenever the query succeeds,
        // even when both item lists are empty.
        Billing.refresh();
        resubmitPendingPurchases();
    }

    /**
     * If a right for the purchase's product id is known and not yet expired, the right is cached
     * and nothing is submitted. Otherwise, including when parsing fails, the raw purchase JSON is
     * posted. Example: with expireTime 1000, a server time of 900 caches the right; a server time
     * of 1001 leads to submission. An expiry equal to the server time still counts as live.
     */
    private void handlePushJson(String json) {
        Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""));
        DebugLog.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, "") + json);
        try {
            JSONObject obj = new JSONObject(json);
            String productId = obj.getString(LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""));
            if (rightsById != null && !rightsById.isEmpty()) {
                RightsPush.Right right = rightsById.get(productId);
                if (right != null && right.expireTime >= ServerTimeManager.getInstance().getServerTime()) {
                    Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""));
                    cacheRight(right);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A preference flag is set before posting, another when post reports the request was sent,
        // and another once the server answers with code 0.
        PrefsUtil.putAndCommitKey(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""), 1);
        SubmitRequest submitRequest = new SubmitRequest();
        submitRequest.info = new SubmitRequest.SubmitInfo();
        submitRequest.info.purchaseData = json;
        final String action = LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, "");
        boolean b = NetClient.getInstance().post(action, submitRequest, new ResponseCallback() {

            @Override
            public void onResponse(NetResponse res) {
                if (TextUtils.isEmpty(res.body)) {
                    return;
                }
                String json = res.body;
                SubmitResponse response = GsonHolder.gson().fromJson(json, SubmitResponse.class);
                if (response.code != 0) {
                    Log.e(LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""), response.message);
                } else {
                    PrefsUtil.putAndCommitKey(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""), 1);
                }
            }
        });
        if (b) {
            PrefsUtil.putAndCommitKey(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""), 1);
        }
    }


    /**
     * Builds a verification request from the purchase data, the signature and this app's package
     * name. When a product id can be parsed, the purchase is stored in pendingPurchases before
     * posting, so an unconfirmed purchase survives to be resubmitted later. It is removed only
     * when the server answers with code 0. If parsing fails or the id is empty, the purchase is
     * still posted but not tracked. A second purchase of the same product replaces the earlier
     * entry.
     */
    private void submitSignedPurchase(String purchaseData, String signature) {
        Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""));
        PrefsUtil.putAndCommitKey(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""), 1);
        try {
            CheckRequest checkRequest = new CheckRequest();
            CheckRequest.PurchaseInfo pendingInfo = new CheckRequest.PurchaseInfo();
            pendingInfo.purchaseData = purchaseData;
            pendingInfo.signature = signature;
            pendingInfo.packageName = AppState.getContext().getPackageName();
            checkRequest.info = pendingInfo;

            String productId = null;
            try {
                JSONObject object = new JSONObject(purchaseData);
                productId = object.optString(LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""), "");
                object.optString(LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""), "");
                if (!TextUtils.isEmpty(productId)) {
                    pendingPurchases.put(productId, pendingInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            final String action = LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, "");
            final String pid = productId;
            boolean b = NetClient.getInstance().post(action, checkRequest, new ResponseCallback() {

                @Override
                public void onResponse(NetResponse res) {
                    if (TextUtils.isEmpty(res.body)) {
                        return;
                    }
                    String json = res.body;
                    CheckResponse response = GsonHolder.gson().fromJson(json, CheckResponse.class);
                    if (response.code != 0) {
                        Log.e(LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""), response.message);
                    } else {
                        PrefsUtil.putAndCommitKey(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""), 1);
                        if (!TextUtils.isEmpty(pid)) {
                            pendingPurchases.remove(pid);
                        }
                    }
                }
            });
            if (b) {
                PrefsUtil.putAndCommitKey(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status 1 hands one OrderInfo to the dispatcher unless the push id is already in the consumed
     * set, in which case the duplicate is logged and reported instead. This method does not add
     * the id to the set; that happens when consumeBillingIapPurchase is called with the order id.
     * Status 3 removes the matching pending purchase, and any other status is only logged.
     */
    private void handleOrderPush(String body) {
        OrderPush push = GsonHolder.gson().fromJson(body, OrderPush.class);
        if (push.status == 1) {
            Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""));
            List<OrderInfo> lst = new LinkedList<>();
            HashSet<String> lstConsub = loadConsumedIds();
            if (lstConsub.contains("" + push.id)) {
                Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, "") + push.id);
                draveZa_2.reportError(LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, "") + push.id);
                return;
            }
            OrderInfo item = new OrderInfo();
            item.id = push.detail.productId;
            item.orderId = "" + push.id;
            lst.add(item);
            Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""));
            CallbackDispatcher.getInstance().trackPurchases(lst);
        } else if (push.status == 3) {
            Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""));
            try {
                // The purchase data is serialized back to JSON text so its product id can be read
                // with JSONObject; any failure is caught and leaves pendingPurchases unchanged.
                String json = GsonHolder.gson().toJson(push.detail.info.purchaseData);
                JSONObject object = new JSONObject(json);
                String productId = object.optString(LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""));
                if (pendingPurchases != null) {
                    pendingPurchases.remove(productId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, "") + push.status);
        }
    }

    /**
     * A null push or rights list does nothing. Each right is indexed by id, replacing any earlier
     * entry, and passed to cacheRight, which drops expired ones. Every right in the push, expired
     * or not, is still reported to the dispatcher.
     */
    private void handleRightsPush(String body) {
        RightsPush push = GsonHolder.gson().fromJson(body, RightsPush.class);
        if (push == null || push.rights == null) {
            return;
        }
        List<RightInfo> lst = new LinkedList<>();
        for (RightsPush.Right r : push.rights) {
            RightInfo item = new RightInfo();
            item.id = r.id;
            item.expireTime = r.expireTime;
            lst.add(item);
            rightsById.put(r.id, r);
            cacheRight(r);
        }
        Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""));
        CallbackDispatcher.getInstance().trackRecords(lst);
    }

    /**
     * Adds the right only while its expiry is at or after server time. Duplicates are not checked,
     * so the same right can be added once from handleRightsPush and again from handlePushJson.
     */
    private void cacheRight(RightsPush.Right r) {
        if (r == null)
            return;
        synchronized (cachedRights) {
            if (r.expireTime >= ServerTimeManager.getInstance().getServerTime()) {
                cachedRights.add(r);
                DebugLog.d(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, "") + r.id);
            } else {
                DebugLog.d(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, "") + r.id);
            }
        }
    }

    /**
     * Uses a strict comparison, so a right expiring exactly at the current server time is kept,
     * the same as in cacheRight. Billing is refreshed only if at least one right was removed.
     */
    private void removeExpiredRights() {
        try {
            if (cachedRights.size() <= 0) {
                return;
            }
            boolean clean = false;
            Iterator<RightsPush.Right> it = cachedRights.iterator();
            while (it.hasNext()) {
                RightsPush.Right r = it.next();
                if (r.expireTime < ServerTimeManager.getInstance().getServerTime()) {
                    clean = true;
                    it.remove();
                }
            }
            if (clean) {
                Billing.refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Iterates over a copy because submitSignedPurchase writes back into pendingPurchases during
     * the loop, and changing the live map while iterating it would throw
     * ConcurrentModificationException. Each entry is removed before it is resubmitted; one whose
     * product id parses is added again and stays until the server confirms it.
     */
    private void resubmitPendingPurchases() {
        if (pendingPurchases == null || pendingPurchases.isEmpty()) {
            return;
        }
        Map<String, CheckRequest.PurchaseInfo> copy = new HashMap<>(pendingPurchases);
        Iterator<Map.Entry<String, CheckRequest.PurchaseInfo>> it = copy.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, CheckRequest.PurchaseInfo> en = it.next();
            pendingPurchases.remove(en.getKey());
            CheckRequest.PurchaseInfo pi = en.getValue();
            Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""));
            submitSignedPurchase(pi.purchaseData, pi.signature);
            it.remove();
        }
    }

    /**
     * Saved entries are merged in and overwrite in-memory entries with the same product id. An
     * empty file or a read failure leaves the map unchanged, and the file is not cleared, so it is
     * read again on the next resume.
     */
    private void loadPendingPurchases() {
        try {
            String content = PrefsUtil.loadFile(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""), true);
            if (!TextUtils.isEmpty(content)) {
                Map<String, CheckRequest.PurchaseInfo> copy = GsonHolder.gson().fromJson(content, new TypeToken<HashMap<String, CheckRequest.PurchaseInfo>>() {
                }.getType());
                if (copy != null && !copy.isEmpty()) {
                    pendingPurchases.putAll(copy);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * An empty map serializes as "{}", which is not empty text, so the file is still overwritten.
     * The map is cleared only after the write returns; if the write throws, the entries stay in
     * memory.
     */
    private void savePendingPurchases() {
        try {
            if (pendingPurchases != null) {
                String json = GsonHolder.gson().toJson(pendingPurchases);
                if (!TextUtils.isEmpty(json)) {
                    PrefsUtil.saveFile(AppState.getContext(), LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""), json, true);
                    pendingPurchases.clear();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reports in-app and subscription products whose prices Billing knows, as two separate lists;
     * items without a product or with an empty price are skipped. A list is dispatched even when
     * every item was skipped, as long as the catalog holds that list.
     */
    @Override
    public void onReady() {
        if (queryData == null)
            return;
        if (queryData.inAppItems != null) {
            List<ProductInfo> inApps = new LinkedList<>();
            for (Item item : queryData.inAppItems) {
                String price = null;
                if (item.product != null) {
                    price = Billing.getPriceString(item.product.productId);
                }
                if (TextUtils.isEmpty(price))
                    continue;
                ProductInfo rItem = new ProductInfo();
                rItem.id = item.product.productId;
                rItem.price = price;
                rItem.priceMicros = Billing.getPriceMicros(item.product.productId);
                rItem.type = LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, "");
                inApps.add(rItem);
            }
            CallbackDispatcher.getInstance().trackEvents(inApps);
        }
        if (queryData.subsItems != null) {
            List<ProductInfo> subs = new LinkedList<>();
            for (Item item : queryData.subsItems) {
                String price = null;
                if (item.product != null) {
                    price = Billing.getPriceString(item.product.productId);
                }
                if (TextUtils.isEmpty(price))
                    continue;
                ProductInfo rItem = new ProductInfo();
                rItem.id = item.product.productId;
                rItem.price = price;
                rItem.priceMicros = Billing.getPriceMicros(item.product.productId);
                rItem.type = LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, "");
                subs.add(rItem);
            }
            CallbackDispatcher.getInstance().trackLogs(subs);
        }
    }

    /**
     * Sends the queried purchase to handlePushJson and catches any exception so it does not escape
     * into the billing callback.
     */
    @Override
    public void onSkuQueried(String purchaseJson) {
        Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""));
        try {
            handlePushJson(purchaseJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every completed purchase goes through server verification and stays pending until the server
     * accepts it.
     */
    @Override
    public void onPurchased(String purchaseJson, String signature) {
        Log.v(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[] {}, ""));
        submitSignedPurchase(purchaseJson, signature);
    }

}
