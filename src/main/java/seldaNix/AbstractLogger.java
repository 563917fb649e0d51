package seldaNix;

import com.appsflyer.icwgJaU_mushroomb_2;
import com.appsflyer.rhUHz8D_mushroomb_2;
import com.appsflyer.rjBeN1a_mushroomb_2;
import com.appsflyer.wLwpUrs_mushroomb_2;

import java.util.List;

public abstract class AbstractLogger implements Logger {
	
	@Override
	public void logEmpty() {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{},
				""));
	}
	
	@Override
	public void logText(String text) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), ""+text);
	}

	@Override
	public boolean logFlag(boolean flag) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), ""+flag);
	}

	@Override
	public boolean logString(String string) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), string);
	}
	
	@Override
	public void logWarning(String text) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), text);
	}
	
	@Override
	public void logError(String text) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), text);
	}

	@Override
	public void logDebug(String text) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), text);
	}

	@Override
	public void onRewardedVideoAdClosed(String text) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), text);
	}
	
	@Override
	public void logVerbose(String text) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), text);
	}
	
	@Override
	public void onInterstitialAdClicked(String actionType) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), actionType);
	}

	@Override
	public void logTrace(String text) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), text);
	}

	@Override
	public void logEvent(String value) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), "");
	}

	@Override
	public void logMetric(String value) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), "");
	}

	@Override
	public void logSession(String value) {
		write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), "");
	}
	
	@Override
	public boolean logChallenges(List<rjBeN1a_mushroomb_2> challenges) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(challenges));
	}

	@Override
	public boolean logItems(List<rhUHz8D_mushroomb_2> items) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(items));
	}
	
	@Override
	public boolean logChallengeList(List<rjBeN1a_mushroomb_2> challenges) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(challenges));
	}

	@Override
	public boolean logEntries(List<wLwpUrs_mushroomb_2> entries) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), icwgJaU_mushroomb_2.gIr7vkQ_mushroomb().toJson(entries));
	}
	
	@Override
	public boolean checkText(String text) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), text);
	}

	@Override
	public boolean checkId(String id) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), id);
	}

	@Override
	public boolean checkToken(String token) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), token);
	}

	@Override
	public boolean checkStatus(String status) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), status);
	}

	@Override
	public boolean checkKey(String key) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), key);
	}

	@Override
	public boolean checkName(String name) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), name);
	}

	@Override
	public boolean checkValue(String value) {
		return write(LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, ""), value);
	}

	protected abstract boolean write(String id, String value);
}
