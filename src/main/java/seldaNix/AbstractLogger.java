package seldaNix;

import com.appsflyer.icwgJaU_mushroomb_2;
import com.appsflyer.rhUHz8D_mushroomb_2;
import com.appsflyer.rjBeN1a_mushroomb_2;
import com.appsflyer.wLwpUrs_mushroomb_2;

import java.util.List;

import sdk.SdkCallback;

public abstract class AbstractLogger implements SdkCallback {
	
	@Override
	public void start() {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},
				""));
	}
	
	@Override
	public void logMessage(String text) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), ""+text);
	}

	@Override
	public boolean setTrackingEnabled(boolean flag) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), ""+flag);
	}

	@Override
	public boolean setUserId(String string) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), string);
	}
	
	@Override
	public void logEvent(String text) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), text);
	}
	
	@Override
	public void setPartnerId(String text) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), text);
	}

	@Override
	public void setAppUserId(String text) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), text);
	}

	@Override
	public void onRewardedVideoAdClosed(String text) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), text);
	}
	
	@Override
	public void setCurrencyCode(String text) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), text);
	}
	
	@Override
	public void onInterstitialAdClicked(String actionType) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), actionType);
	}

	@Override
	public void setRevenue(String text) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), text);
	}

	@Override
	public void setChannel(String value) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), "");
	}

	@Override
	public void setEmail(String value) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), "");
	}

	@Override
	public void setPhone(String value) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), "");
	}
	
	@Override
	public boolean trackEvents(List<rjBeN1a_mushroomb_2> challenges) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(challenges));
	}

	@Override
	public boolean trackPurchases(List<rhUHz8D_mushroomb_2> items) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(items));
	}
	
	@Override
	public boolean trackLogs(List<rjBeN1a_mushroomb_2> challenges) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(challenges));
	}

	@Override
	public boolean trackRecords(List<wLwpUrs_mushroomb_2> entries) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(entries));
	}
	
	@Override
	public boolean setToken(String text) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), text);
	}

	@Override
	public boolean setDeviceId(String id) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), id);
	}

	@Override
	public boolean setReferrer(String token) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), token);
	}

	@Override
	public boolean setReferrerUrl(String status) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), status);
	}

	@Override
	public boolean setCurrency(String key) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), key);
	}

	@Override
	public boolean setEmailAddress(String name) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), name);
	}

	@Override
	public boolean setAppVersion(String value) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), value);
	}

	protected abstract boolean write(String id, String value);
}
