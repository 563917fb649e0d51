/*
 * Reads stored user identifiers through PrefsUtil.getByKey with the AppState context. Each getter
 * decodes its key on every call and returns a fallback when nothing is stored: the empty string
 * for the string getters and -1 for the long one.
 */
package IxdaRia;

import com.appsflyer.AppState;

import common.PrefsUtil;

public class UidStorage {


    public static String getUid() {
        return PrefsUtil.getByKey(AppState.getContext(),
                LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), "");
    }

    /**
     * The -1 fallback separates an unset id from a stored one only if no stored id equals -1.
     */
    public static long getUidLong() {
        return PrefsUtil.getByKey(AppState.getContext(),
                LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), -1L);
    }

    public static String getUidToken() {
        return PrefsUtil.getByKey(AppState.getContext(),
                LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""), "");
    }
}
