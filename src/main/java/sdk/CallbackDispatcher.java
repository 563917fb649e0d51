/*
 * Singleton SdkCallback that forwards each call to one replaceable delegate and holds on to what
 * that delegate refuses. The boolean track and set methods keep a refused list or string in a
 * PendingData holder and clear it once the delegate accepts. withPending merges refused lists in
 * front of the next batch. dispatchPending acts only after SdkLifecycle.init has set its
 * initialized flag: it refreshes analytics config, starts the delegate, pushes the tracking flag
 * and user id, then re-sends each held value through the same methods, so anything refused again
 * stays held.
 */
package sdk;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.OrderInfo;
import com.appsflyer.ProductInfo;
import com.appsflyer.RightInfo;

import java.util.ArrayList;
import java.util.List;

import codec.StringCodec;
import IxdaRia.EventLogger;
import seldaNix.ErrorLoggingListener;

/**
 * Forwards callback calls to the current delegate and keeps the values it did not accept,
 * so that dispatchPending() can pass them on again.
 */

public class CallbackDispatcher implements SdkCallback {
    /**
     * Sole instance. The constructor is private, so the getInstance() calls inside dispatchPending
     * reach this same object and its pending state.
     */
    private static CallbackDispatcher INSTANCE = new CallbackDispatcher();
    private final String TAG = StringCodec.decode(new byte[]{}, "");
    /**
     * Values the delegate has not yet accepted. A null field means nothing of that kind is
     * waiting.
     */
    private final PendingData pending = new PendingData();

    /**
     * Target of all forwarded calls. It is never checked for null, so whatever setCallback stores
     * must be non-null before the next call arrives.
     */
    private SdkCallback delegate;

    public static CallbackDispatcher getInstance()
    {
        return INSTANCE;
    }
    private CallbackDispatcher()
    {
        // Until setCallback runs, calls go to an ErrorLoggingListener, so calls made before init
        // do not meet a null delegate.
        this.delegate = new ErrorLoggingListener();
    }
    public void setCallback( SdkCallback callback)
    {
        this.delegate = callback;
    }
    @Override
    public void start(){ this.delegate.start(); }

    @Override
    public void logMessage(String message){ this.delegate.logMessage(message);}

    @Override
    public boolean setTrackingEnabled( boolean trackingEnabled )
    {
        // The flag and user id are stored whatever the delegate returns, unlike the pending fields
        // below, which only keep refused values.
        pending.trackingEnabled = trackingEnabled;
        return this.delegate.setTrackingEnabled(trackingEnabled);
    }
    @Override
    public boolean setUserId( String userId )
    {
        pending.userId = userId;
        return this.delegate.setUserId(userId);
    }
    @Override
    public void logEvent( String eventName )
    {
        this.delegate.logEvent(eventName);
    }
    @Override
    public void onRewardedVideoAdClosed( String message )
    {
        this.delegate.onRewardedVideoAdClosed(message);
    }

    @Override
    public void setPartnerId(String partnerId) {
        delegate.setPartnerId(partnerId);
    }

    @Override
    public void setAppUserId(String customerUserId) {
        delegate.setAppUserId(customerUserId);
    }

    @Override
    public void onInterstitialAdClicked(String eventName) {
        delegate.onInterstitialAdClicked(eventName);
    }

    @Override
    public void setCurrencyCode(String currencyCode) {
        delegate.setCurrencyCode(currencyCode);
    }

    @Override
    public void setRevenue(String revenue) {
        delegate.setRevenue(revenue);
    }
    @Override
    public void setChannel(String channel) {
        delegate.setChannel(channel);
    }
    @Override
    public void setEmail(String email) {
        delegate.setEmail(email);
    }
    @Override
    public void setPhone(String phone) {
        delegate.setPhone(phone);
    }

    /**
     * Refused batches pile up. With [A,B] pending and batch [C], the delegate gets [A,B,C]. If it
     * returns false, that merged list becomes pending; if it returns true, pending is cleared, so
     * a later call sends only its own batch.
     */
    @Override
    public boolean trackEvents(List<ProductInfo> products) {
        products = withPending(this.pending.pendingProducts, products);
        if (!this.delegate.trackEvents(products)) {
            this.pending.pendingProducts = products;
            return false;
        }
        this.pending.pendingProducts = null;
        return true;
    }

    @Override
    public boolean trackPurchases(List<OrderInfo> orders) {
        // Same merge-and-hold rule as trackEvents, applied to orders.
        orders = withPending(this.pending.pendingOrders, orders);
        if (!this.delegate.trackPurchases(orders)) {
            this.pending.pendingOrders = orders;
            return false;
        }
        this.pending.pendingOrders = null;
        return true;
    }

    @Override
    public boolean trackLogs(List<ProductInfo> subscriptions) {
        // Same merge-and-hold rule, kept in its own pendingSubscriptions field apart from the
        // products of trackEvents.
        subscriptions = withPending(this.pending.pendingSubscriptions, subscriptions);
        if (!this.delegate.trackLogs(subscriptions)) {
            this.pending.pendingSubscriptions = subscriptions;
            return false;
        }
        this.pending.pendingSubscriptions = null;
        return true;
    }

    @Override
    public boolean trackRecords(List<RightInfo> rights) {
        // Same merge-and-hold rule, applied to rights.
        rights = withPending(this.pending.pendingRights, rights);
        if (!this.delegate.trackRecords(rights)) {
            this.pending.pendingRights = rights;
            return false;
        }
        this.pending.pendingRights = null;
        return true;
    }

    @Override
    public boolean setToken(String token) {
        // A refused string is kept as the single pending value. A later refusal overwrites it, and
        // any acceptance clears it, even when the accepted value differs from the held one.
        if (!this.delegate.setToken(token)) {
            this.pending.pendingToken = token;
            return false;
        }
        this.pending.pendingToken = null;
        return true;
    }

    @Override
    public boolean setDeviceId(String deviceId) {
        if (!this.delegate.setDeviceId(deviceId)) {
            this.pending.pendingDeviceId = deviceId;
            return false;
        }
        this.pending.pendingDeviceId = null;
        return true;
    }

    @Override
    public boolean setReferrer(String token) {
        // Held in pendingReferrerToken, apart from the URL that setReferrerUrl holds in
        // pendingReferrer.
        if (!this.delegate.setReferrer(token)) {
            this.pending.pendingReferrerToken = token;
            return false;
        }
        this.pending.pendingReferrerToken = null;
        return true;
    }
    @Override
    public boolean setReferrerUrl(String url) {
        if (!this.delegate.setReferrerUrl(url)) {
            this.pending.pendingReferrer = url;
            return false;
        }
        this.pending.pendingReferrer = null;
        return true;
    }
    @Override
    public boolean setCurrency(String currency) {
        if (!this.delegate.setCurrency(currency)) {
            this.pending.pendingCurrency = currency;
            return false;
        }
        this.pending.pendingCurrency = null;
        return true;
    }
    @Override
    public boolean setEmailAddress(String emailAddress) {
        if (!this.delegate.setEmailAddress(emailAddress)) {
            this.pending.pendingEmail = emailAddress;
            return false;
        }
        this.pending.pendingEmail = null;
        return true;
    }
    @Override
    public boolean setAppVersion(String version){
        if (!this.delegate.setAppVersion(version)) {
            this.pending.pendingAppVersion = version;
            return false;
        }
        this.pending.pendingAppVersion = null;
        return true;
    }

    /**
     * Until SdkLifecycle.init has run, this only sends a message through the delegate. Afterwards,
     * start and the flag and user id pushes come before the retries, so the delegate is set up by
     * the time pending values arrive.
     */
    public void dispatchPending() {
        if (SdkLifecycle.getInstance().initialized) {
            Log.v(this.TAG , StringCodec.decode(new byte[]{}, ""));
            AnalyticsFacade.getInstance().refreshConfig();
            CallbackDispatcher.getInstance().start();
            // The tracking flag comes from AnalyticsFacade, not from the last value given to
            // setTrackingEnabled.
            boolean trackingEnabled = AnalyticsFacade.getInstance().isFeatureActive();
            EventLogger.sendEvent(StringCodec.decode(new byte[]{}, ""), trackingEnabled ? StringCodec.decode(new byte[]{}, "") : StringCodec.decode(new byte[]{}, ""),true);
            CallbackDispatcher.getInstance().setTrackingEnabled(trackingEnabled);
            // The user id is pushed only when AnalyticsFacade returns a non-empty one.
            if (!TextUtils.isEmpty(AnalyticsFacade.getInstance().getUserId())){
                CallbackDispatcher.getInstance().setUserId(AnalyticsFacade.getInstance().getUserId());
            }


            // Each retry goes back through the public method, which clears the field on success
            // and keeps it on refusal. Passing the pending list itself makes withPending return it
            // unmerged, so items are not doubled.
            if (this.pending.pendingProducts!= null) {
                CallbackDispatcher.getInstance().trackEvents(this.pending.pendingProducts);
            }
            if ( this.pending.pendingOrders != null) {
                Log.v(this.TAG , StringCodec.decode(new byte[]{}, ""));
                CallbackDispatcher.getInstance().trackPurchases(this.pending.pendingOrders);
            }
            if ( this.pending.pendingSubscriptions != null) {
                CallbackDispatcher.getInstance().trackLogs(this.pending.pendingSubscriptions);
            }
            if ( this.pending.pendingRights != null) {
                CallbackDispatcher.getInstance().trackRecords(this.pending.pendingRights);
            }
            // The string retries follow this fixed order, which is not the declaration order in
            // PendingData.
            if ( this.pending.pendingToken != null) {
                CallbackDispatcher.getInstance().setToken(this.pending.pendingToken);
            }
            if ( this.pending.pendingDeviceId != null) {
                CallbackDispatcher.getInstance().setDeviceId(this.pending.pendingDeviceId);
            }
            if ( this.pending.pendingReferrer != null) {
                CallbackDispatcher.getInstance().setReferrerUrl(this.pending.pendingReferrer);
            }
            if ( this.pending.pendingCurrency != null) {
                CallbackDispatcher.getInstance().setCurrency(this.pending.pendingCurrency);
            }
            if ( this.pending.pendingEmail != null) {
                CallbackDispatcher.getInstance().setEmailAddress(this.pending.pendingEmail);
            }
            if ( this.pending.pendingReferrerToken != null) {
                CallbackDispatcher.getInstance().setReferrer(this.pending.pendingReferrerToken);
            }
            if ( this.pending.pendingAppVersion != null) {
                CallbackDispatcher.getInstance().setAppVersion(this.pending.pendingAppVersion);
            }
        } else {
            // Not initialized: every pending value stays held for a later dispatchPending call.
            CallbackDispatcher.getInstance().logMessage(StringCodec.decode(new byte[]{}, ""));
        }
    }

    /** The batch with the earlier refused ones before it, so that none is lost. */
    private static <T> List<T> withPending(List<T> pending, List<T> batch) {
        // Returns the batch itself when nothing is pending, or when the pending list is the batch,
        // as in the retry from dispatchPending.
        if (pending == null || pending == batch) {
            return batch;
        }
        // Otherwise builds a new list with the pending items first, in their order, then the
        // batch. The batch must be non-null here because addAll is called with it.
        List<T> all = new ArrayList<>(pending);
        all.addAll(batch);
        return all;
    }

    /**
     * Holder with package-private fields. The methods above write a field on refusal and set it
     * back to null on acceptance.
     */
    public static class PendingData {
        boolean trackingEnabled;
        String userId;
        List<ProductInfo> pendingProducts = null;
        List<OrderInfo> pendingOrders = null;
        List<ProductInfo> pendingSubscriptions = null;
        List<RightInfo> pendingRights = null;
        String pendingToken = null;
        String pendingDeviceId = null;
        String pendingReferrer = null;
        String pendingCurrency = null;
        String pendingEmail = null;
        String pendingReferrerToken = null;
        String pendingAppVersion = null;
    }
}
