package util;

import android.util.Log;

public class DebugLog {

	private static boolean isDebug;

	/** Debug mode enables the output of v and d.
	 */
	public static void setIsDebug(boolean isDebug) {
		DebugLog.isDebug = isDebug;
	}

	public static boolean getDebug() {
		return isDebug;
	}

	// also logs at debug level
	public static void v(String tag, String message) {
		if (isDebug) Log.d(tag, message);
	}

	/**
	 * Logs at debug level, only when debug mode is on
	 */
	public static void d(String tag, String message) {
		if (isDebug) { Log.d(tag, message); }
	}

	/**
	 * Logs at error level, always
	 */
	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
