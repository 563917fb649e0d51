/*
 * Holds two shared string constants, each assigned once in a static initializer from StringDecoder
 * output.
 */
package ads;

import decoding.StringDecoder;

public class AdTypes {
    public static final String MEDIATION_TYPE;
    public static final String MISC_TYPE;
    static {
        MEDIATION_TYPE = StringDecoder.decode(new byte[] {}, "");
        MISC_TYPE = StringDecoder.decode(new byte[] {}, "");
    }
}
