/*
 * Implements the SdkCallback methods without keeping any state: each one writes a single
 * error-level line under the shared TAG, and some append their argument. Since nothing is stored,
 * calls may arrive in any order and any number of times, and no call changes the result of
 * another.
 */
package seldaNix;

import android.util.Log;

import com.appsflyer.OrderInfo;
import com.appsflyer.ProductInfo;
import com.appsflyer.RightInfo;

import java.util.List;

import sdk.SdkCallback;

/**
 * Listener that only writes each callback to the error log; the boolean callbacks always report success.
 */
public class ErrorLoggingListener implements SdkCallback {

    /**
     * Set once in the static initializer before any instance exists, and used as the log tag by
     * every method.
     */
    private static String TAG;

    static {
        // Decoded once when the class loads, so later log calls reuse this tag without decoding it
        // again.
        TAG = LIg74Ea_mushroomb.Decoder.decode(new byte[0], "");
    }

    public ErrorLoggingListener() {
    }

    @Override
    public void start() {
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], ""));

    }

    @Override
    public void logMessage(String message) {
        // The message argument is not part of the output. Only the decoded text is logged.
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], ""));

    }

    @Override
    public boolean setTrackingEnabled(boolean flag) {
        // String concatenation turns the flag into the text true or false, so a call with false
        // logs the decoded text followed by false.
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], "")+ flag);
        // The flag only reaches the log. True is returned even though no tracking setting is
        // stored.
        return true;
    }

    @Override
    public boolean setUserId(String value) {
        // Java concatenation writes a null value as the text null, so a null argument throws no
        // exception here.
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], "")+ value);
        return true;
    }

    @Override
    public void logEvent(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], "") + value);
    }

    @Override
    public void onRewardedVideoAdClosed(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], "")+ value);
    }

    @Override
    public void setPartnerId(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], "") + value);
    }

    @Override
    public void setAppUserId(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], "")+ value);
    }

    @Override
    public void onInterstitialAdClicked(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], "")+ value);
    }

    @Override
    public void setCurrencyCode(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], "") + value);
    }

    @Override
    public void setRevenue(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], "") + value);

    }

    @Override
    public void setChannel(String value) {
        // Unlike setPartnerId or setRevenue, this method drops the value, so the log line only
        // shows that the call happened.
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], ""));
    }

    @Override
    public void setEmail(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], ""));
    }

    @Override
    public void setPhone(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], ""));
    }

    @Override
    public boolean trackEvents(List<ProductInfo> products) {
        // The list is never read, so a null, empty or full list all produce the same log line and
        // the same true result.
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], ""));
        return true;
    }

    @Override
    public boolean trackPurchases(List<OrderInfo> orders) {
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], ""));
        return true;
    }

    @Override
    public boolean trackLogs(List<ProductInfo> subscriptions) {
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], ""));
        return true;
    }

    @Override
    public boolean trackRecords(List<RightInfo> rights) {
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], ""));
        return true;
    }

    @Override
    public boolean setToken(String token) {
        // The token is neither logged nor kept, so later calls cannot use it.
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], ""));
        return true;
    }

    @Override
    public boolean setDeviceId(String deviceId) {
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], ""));
        return true;
    }

    @Override
    public boolean setReferrer(String referrer) {
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], ""));
        return true;
    }

    @Override
    public boolean setReferrerUrl(String url) {
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], ""));
        return true;
    }

    @Override
    public boolean setCurrency(String currency) {
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], ""));
        return true;
    }

    @Override
    public boolean setEmailAddress(String value) {
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], ""));
        return true;
    }

    @Override
    public boolean setAppVersion(String value) {
        // As in the other boolean methods, the argument is ignored and true is returned.
        Log.e(TAG, LIg74Ea_mushroomb.Decoder.decode(new byte[0], ""));
        return true;
    }
}
