/*
 * Wraps android.util.Log so d, v and e print only while DEBUG is true; it starts true and
 * Billing.init sets it from the app's debuggable state.
 */
package billing;

import android.util.Log;

class Logger {

    private static boolean DEBUG = true;

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }
    public static void d(String tag, String msg) {
        if (!DEBUG) return;
        Log.d(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (!DEBUG) return;
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (!DEBUG) return;
        Log.e(tag, msg);
    }
}
