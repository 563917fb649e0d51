package util;

import android.content.Context;
import android.util.Log;

import com.appsflyer.draveZa_2;

import crypto.Cif;

import java.util.HashMap;
import java.util.Map;

public class AppLog {
	
	private static final Map<String, Long> timers = new HashMap<>();
	
	/**
	 * Starts or completely replaces an existing timer
	 */
	public static void startTimer(Context context, String name) {
		synchronized (timers) {
			timers.put(name, System.currentTimeMillis());
		}
	}
	
	public static long elapsedTime(Context context, String name) {
		return stopTimer(context, name, 2147483);
	}
	/**
	 * If a timer runs longer than the maximum it will be stopped but not logged
	 * @param maxSec max number of seconds, otherwise the timer is cancelled without being logged
	 * @return the elapsed time in milliseconds, or 0 if no timer was running
	 */
	public static long stopTimer(Context context, String name, int maxSec) {
		long duration = 0;
		
		try {
			synchronized (timers) {
				Long time = timers.get(name);
				if (time == null) return duration;
				int elapsedMillis = (int) (System.currentTimeMillis() - time);
				
				// only positive durations shorter than maxSec seconds are logged
				if (elapsedMillis > 0 && elapsedMillis / 1000 < maxSec) {

					log(context,  name, null, elapsedMillis);
				}
				duration = elapsedMillis;
				timers.remove(name);
			}
		} catch (Exception e) {
		}
		return duration;
	}

	
	/**
	 * Logging
	 */
	public static void log(Context context, String log) {
		draveZa_2.LIg74Ea_mushroomb(context, log);
	}

	public static void log(Context context, Throwable e) {
		draveZa_2.LIg74Ea_mushroomb(context, e);
	}

	public static void log(Context context, String key, String value) {
		draveZa_2.LIg74Ea_mushroomb(context, key, value);
	}

	/**
	 * Logs an event with a string key.
	 */
	public static void logEvent(Context context, String key) {
		draveZa_2.ZalteTia(context, key);
	}

	public static void log(Context context, String key, Map<String, String> stringMap) {
		draveZa_2.LIg74Ea_mushroomb(context, key, stringMap);
	}

	public static void log(Context context, String key, Map<String, String> stringMap, int value) {
		draveZa_2.LIg74Ea_mushroomb(context, key, stringMap, value);
	}

	/** 
	 * Logs an event with a key and numerical value.
	 * Values outside of the range (0, max) are not forwarded; an error is logged instead.
	 */
	public static void log(Context context, String key, Map<String, String> map, int value, int max) {
		if (value > 0 && value < max) {

			draveZa_2.LIg74Ea_mushroomb(context, key, map, value);
		} else {
			Log.e(Cif.decrypt(new byte[]{}, ""),
					Cif.decrypt(new byte[]{}, "") + key + Cif.decrypt(new byte[]{}, "") + value);
		}
	}
}
