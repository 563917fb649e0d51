package socket;

/**
 * Custom error codes.
 */
public class ErrorCodes {

    public static final String RELOGIN_MUST_DELAY =
            LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "");

    public static final String CFC_MISMATCHED =
            LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "");
}
