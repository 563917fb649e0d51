/*
 * Holds report API path constants and tracks the base URL in use. currentUrl starts as the empty
 * string and changes only through setCurrentUrl. isCurrentUrlDefault compares currentUrl with
 * defaultUrl.
 */
package IxdaRia;

import android.text.TextUtils;

public class ReportConfig {

    public static final int API_VERSION = 1;
    public  static final String REPORT_CLIENT_EVENTS_PATH  = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    public  static final String GET_REPORT_MSGID_PATH = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");

    public  static final String USER_MSGID_PATH = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    public  static final String USER_REPORT_PATH = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");

    /**
     * defaultUrl is not final, so it can be reassigned. isCurrentUrlDefault always compares
     * against its value at the time of the call.
     */
    public static  String defaultUrl = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    public static  final String DEFAULT_PREFIX = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    /**
     * This is static state shared by every caller in the process.
     */
    private static String currentUrl = "";

    public static boolean isCurrentUrlDefault() {
        // TextUtils.equals counts two nulls as equal and null against non-null as unequal, so a
        // null current URL causes no exception here.
        return TextUtils.equals(currentUrl, defaultUrl);
    }


    public static void setCurrentUrl(String url) {
        currentUrl = url;
    }
    public  static String getCurrentUrl() {
        return currentUrl;
    }


}
