package brataNor;

public class KeyConstants {
    public static final String REPORT_ERROR_KEY;

    static {
        REPORT_ERROR_KEY=LIg74Ea_mushroomb.LIg74Ea_mushroomb_2.ZalteTia(new byte[]{}, "");
    }
}
