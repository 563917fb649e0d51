/*
 * Holds four decoded key strings and checks whether the running app's package name equals either
 * of two decoded names. Each decoded value is computed once, when the class is first loaded.
 */
package billing;

import android.content.Context;
import android.text.TextUtils;

public final class BillingConstants {
    public static final String PRIMARY_KEY = strings.StringDecoder.decode(new byte[]{}, "");
    public static final String SECONDARY_KEY = strings.StringDecoder.decode(new byte[]{}, "");
    public static final String TERTIARY_KEY = strings.StringDecoder.decode(new byte[]{}, "");
    public static final String QUATERNARY_KEY = strings.StringDecoder.decode(new byte[]{}, "");

    public static boolean isAllowedPackage(Context context) {
        // TextUtils.equals also treats two nulls as equal, so the check is true for a match with
        // either name.
        return TextUtils.equals(strings.StringDecoder.decode(new byte[]{}, ""), context.getPackageName()) ||
                TextUtils.equals(strings.StringDecoder.decode(new byte[]{}, ""), context.getPackageName());
    }
}
