package sdk;

import com.appsflyer.OrderInfo;
import com.appsflyer.ProductInfo;
import com.appsflyer.RightInfo;

import java.util.List;

/**
 * What the SDK tells the game. A boolean answer false means the game could not take it yet: the SDK keeps
 * it and hands it on again (CallbackDispatcher.dispatchPending).
 */
public interface SdkCallback {
    void start();

    /**
     * The void callbacks cannot refuse, so the SDK never keeps or repeats them.
     */
    void logMessage(String message);

    boolean setTrackingEnabled(boolean trackingEnabled);

    boolean setUserId(String userId);

    void logEvent(String eventName);

    void onRewardedVideoAdClosed(String message);

    void setPartnerId(String partnerId);

    void setAppUserId(String appUserId);

    void onInterstitialAdClicked(String eventName);

    void setCurrencyCode(String currencyCode);

    void setRevenue(String revenue);

    void setChannel(String channel);

    void setEmail(String email);

    void setPhone(String phone);

    /** The in-app products. */
    boolean trackEvents(List<ProductInfo> products);

    /** The orders confirmed. */
    boolean trackPurchases(List<OrderInfo> orders);

    /** The subscriptions. */
    boolean trackLogs(List<ProductInfo> subscriptions);

    /** The rights held. */
    boolean trackRecords(List<RightInfo> rights);

    /**
     * A boolean setter may be called again with the same value after it returns false.
     */
    boolean setToken(String token);

    boolean setDeviceId(String deviceId);

    boolean setReferrer(String referrer);

    boolean setReferrerUrl(String url);

    boolean setCurrency(String currency);

    boolean setEmailAddress(String emailAddress);

    boolean setAppVersion(String version);
}
