/*
 * Wraps the system vibrator for one-shot and waveform vibration, using VibrationEffect on API 26
 * and later and the older vibrate calls before it. The Vibrator is looked up once and cached in a
 * static field that every method shares. Int timings are widened to long, and a JSON pattern
 * string is parsed into a long array before the waveform call.
 */
package util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import crypto.Cif;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VibrationUtil {
	private static Vibrator vibrator;
	
	private static Vibrator getVibrator(Context context) {
		// A null lookup result is not cached, so the next call tries again.
		if (vibrator == null) {
			vibrator = (Vibrator) context.getApplicationContext().getSystemService(Cif.decrypt(new byte[]{}, ""));
		}
		return vibrator;
	}

	public static void vibrate(Context context, long duration) {
		vibrate(context, duration, -1);
	}

	public static void vibrate(Context context, long duration, int amplitude) { 
		try {
			Vibrator vibrator = getVibrator(context);
			if (vibrator != null && vibrator.hasVibrator()) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					// An amplitude of -1 maps to DEFAULT_AMPLITUDE. Any other value must be in 1
					// to 255; otherwise createOneShot throws and the catch drops the call.
					vibrator.vibrate(VibrationEffect.createOneShot(duration, amplitude == -1 ? VibrationEffect.DEFAULT_AMPLITUDE : amplitude));
				} else {
					vibrator.vibrate(duration);
				}
			}
		} catch (Exception e) {}
	}

	public static void vibrate(Context context, long[] timings) {
		vibrate(context, timings, -1);
	}

	public static void vibratePattern(Context context, String pattern, int repeat) {  
		JSONObject obj = null;
		try {
			obj = new JSONObject(pattern); 
			JSONArray timingArray = obj.getJSONArray(Cif.decrypt(new byte[]{66, 5, 76, 23, 3, 71, 92}, ""));
			long waveform[] = new long[timingArray.length()];
			
			for (int i = 0; i < timingArray.length(); i++) {
				// Each element is parsed from its string form. For example, [0,200,100,300] waits
				// 0 ms, vibrates 200, pauses 100, then vibrates 300.
				waveform[i] = Long.parseLong(timingArray.get(i).toString());
			} 
			vibrate(context, waveform, repeat);
		} catch (JSONException e) { 
			e.printStackTrace();
		}
	}

	public static void vibrate(Context context, int[] timings, int repeat) {
		// Null or empty arrays are ignored.
		if (timings != null && timings.length > 0) {
			long[] timings2 = new long[timings.length];
			for (int i = 0 ; i < timings.length; i++) { timings2[i] = timings[i]; }
			vibrate(context, timings2, repeat);
		}
	}

	public static void vibrate(Context context, long[] timings, int repeat) {
		try {
			Vibrator vibrator = getVibrator(context);
			if (vibrator != null && vibrator.hasVibrator()) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					// repeat is the index in timings where looping restarts, or -1 to play once.
					// An out-of-range index throws, and the catch absorbs it.
					vibrator.vibrate(VibrationEffect.createWaveform(timings, repeat));
				} else {
					vibrator.vibrate(timings, repeat);
				}
			}
		} catch (Exception e) {}
	}

	public static void vibrate(Context context, long[] timings, int[] amplitudes, int repeat) {
		try {
			Vibrator vibrator = getVibrator(context);
			if (vibrator != null && vibrator.hasVibrator()) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, repeat == -1 ? -1 : repeat));
				} else {
					vibrator.vibrate(timings, repeat);
				}
			}
		} catch (Exception e) {}
	}

	public static void cancel(Context context) {
		try {
			Vibrator vibrator = getVibrator(context);
			// If the lookup returned null, this throws and the catch discards the exception.
			vibrator.cancel();
		} catch (Exception e) {}
	}
}
