/*
 * Maps every SdkCallback method onto one abstract write call, which subclasses implement, passing
 * a decoded name string plus the argument as text. Plain strings pass straight through, and the
 * boolean flag is concatenated into text. Product, order and right lists are serialized to JSON
 * with the shared Gson instance. Methods that return boolean hand back write's result, while the
 * void ones discard it.
 */
package seldaNix;

import com.appsflyer.GsonHolder;
import com.appsflyer.OrderInfo;
import com.appsflyer.ProductInfo;
import com.appsflyer.RightInfo;

import java.util.List;

import sdk.SdkCallback;

public abstract class AbstractLogger implements SdkCallback {
	
	@Override
	public void start() {
		// Both arguments come from the decoder, so start writes no caller-supplied data.
		write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), LIg74Ea_mushroomb.Decoder.decode(new byte[]{},
				""));
	}
	
	@Override
	public void logMessage(String text) {
		// Concatenating with an empty string turns a null text into the literal word null instead
		// of handing null to write.
		write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), ""+text);
	}

	@Override
	public boolean setTrackingEnabled(boolean flag) {
		// The flag reaches write as the text true or false.
		return write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), ""+flag);
	}

	@Override
	public boolean setUserId(String string) {
		// Unlike logMessage, a null string reaches write unchanged here.
		return write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), string);
	}
	
	@Override
	public void logEvent(String text) {
		write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), text);
	}
	
	@Override
	public void setPartnerId(String text) {
		write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), text);
	}

	@Override
	public void setAppUserId(String text) {
		write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), text);
	}

	@Override
	public void onRewardedVideoAdClosed(String text) {
		write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), text);
	}
	
	@Override
	public void setCurrencyCode(String text) {
		write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), text);
	}
	
	@Override
	public void onInterstitialAdClicked(String actionType) {
		write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), actionType);
	}

	@Override
	public void setRevenue(String text) {
		write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), text);
	}

	@Override
	public void setChannel(String value) {
		// The value argument is not forwarded; write receives an empty message.
		write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), "");
	}

	@Override
	public void setEmail(String value) {
		write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), "");
	}

	@Override
	public void setPhone(String value) {
		write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), "");
	}
	
	@Override
	public boolean trackEvents(List<ProductInfo> products) {
		// The list is turned into a JSON string before writing, so the subclass only ever sees
		// text.
		return write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), GsonHolder.gson().toJson(products));
	}

	@Override
	public boolean trackPurchases(List<OrderInfo> orders) {
		return write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), GsonHolder.gson().toJson(orders));
	}
	
	@Override
	public boolean trackLogs(List<ProductInfo> subscriptions) {
		return write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), GsonHolder.gson().toJson(subscriptions));
	}

	@Override
	public boolean trackRecords(List<RightInfo> rights) {
		return write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), GsonHolder.gson().toJson(rights));
	}
	
	@Override
	public boolean setToken(String text) {
		return write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), text);
	}

	@Override
	public boolean setDeviceId(String id) {
		return write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), id);
	}

	@Override
	public boolean setReferrer(String referrer) {
		return write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), referrer);
	}

	@Override
	public boolean setReferrerUrl(String url) {
		return write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), url);
	}

	@Override
	public boolean setCurrency(String currency) {
		return write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), currency);
	}

	@Override
	public boolean setEmailAddress(String emailAddress) {
		return write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), emailAddress);
	}

	@Override
	public boolean setAppVersion(String value) {
		return write(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), value);
	}

	/**
	 * Takes a decoded name and the message text. Its boolean result becomes the return value of
	 * every boolean callback in this class.
	 */
	protected abstract boolean write(String methodName, String message);
}
