/*
 * Holds two string error-code constants, each produced when the class loads by a decoder call.
 */
package socket;

/**
 * Custom error codes.
 */
public class ErrorCodes {

    public static final String RELOGIN_MUST_DELAY =
            LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");

    public static final String CFC_MISMATCHED =
            LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
}
