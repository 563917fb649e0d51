/*
 * Declares logging operations over strings, a boolean flag and lists of product, order and right
 * records. Some operations return nothing, and others return a boolean whose meaning is left to
 * implementers.
 */
package seldaNix;

import com.appsflyer.OrderInfo;
import com.appsflyer.ProductInfo;
import com.appsflyer.RightInfo;

import java.util.List;

public interface Logger {
	public void logEmpty();

	public void logText(String text);

	public boolean logFlag(boolean flag);

	public boolean logString(String string);

	public void logWarning(String text);

	public void logError(String text);

	public void logDebug(String text);

	public void onRewardedVideoAdClosed(String text);

	public void logVerbose(String text);
	
	public void onInterstitialAdClicked(String actionType);

	public void logTrace(String text);
	
	public void logEvent(String value);
	
	public void logMetric(String value);
	
	public void logSession(String value);
	
	/**
	 * logChallenges and logChallengeList take the same ProductInfo list type, so implementations
	 * tell them apart only by which method is called.
	 */
	public boolean logChallenges(List<ProductInfo> challenges);
	
	public boolean logItems(List<OrderInfo> items);
	
	public boolean logChallengeList(List<ProductInfo> challenges);
	
	public boolean logEntries(List<RightInfo> entries);

	public boolean checkText(String text);
	
	public boolean checkId(String id);
	
	public boolean checkToken(String token);
	
	public boolean checkStatus(String status);
	
	public boolean checkKey(String key);
	
	public boolean checkName(String name);
	
	public boolean checkValue(String value);
}
