package brataNor;

public class KeyConstants {
    public static final String REPORT_ERROR_KEY;

    static {
        REPORT_ERROR_KEY=LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    }
}
