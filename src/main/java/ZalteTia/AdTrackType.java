/*
 * Groups string constants into ad formats (banner, native, interstitial, video) and ad events
 * (request through close). Each value is produced by a decode call when the class first
 * initializes. They are therefore not compile-time constants and cannot be used as switch case
 * labels.
 */
package ZalteTia;

/**
 * 广告类型与事件类型常量，用于上报
 */
public class AdTrackType {

    public static final String BANNER = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    public static final String NATIVE = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    public static final String INTERSTITIAL = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    public static final String VIDEO = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    /**
     * The event constants begin here; the four above are ad formats.
     */
    public static final String REQUEST = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    public static final String IMPRESSION = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    public static final String CLICK = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    public static final String REVENUE = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    public static final String REWARDED = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    public static final String CLOSE = LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
}
