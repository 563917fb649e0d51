/*
 * Defines public string constants for the package. Each value comes from
 * LIg74Ea_mushroomb.Decoder.decode when the class initializes, so none is a compile-time constant.
 * Callers therefore read them at run time instead of having them copied into their own class
 * files, and the first access to any of them runs every decode call here.
 */
package IxdaRia;

public class ConfigKeys {

    public static final String URL_PREFIX_KEY = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    public static final String KEY_UID = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    public static final String MSG_ID_KEY = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");

    public static final String WSS_URL_KEY = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");

    public static final String EMPTY = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");

    public static final String APP_PAUSE_TIME_KEY = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");

    /**
     * These three MM2 constants are built the same way as the others, with their own decode calls.
     */
    public static final String MM2_UID_LONG_KEY = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    public static final String MM2_UID_TOKEN_KEY = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    public static final String MM2_WSS_URL_PREFIX_KEY = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");

    public static final String IDFA_KEY = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
}
