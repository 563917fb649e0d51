package codec;

import java.nio.charset.StandardCharsets;

/** Stand-in for the hidden-string decoder: it decodes nothing and gives back the bytes as they are, key ignored. */
public final class StringCodec {

    private StringCodec() {
    }

    public static String decode(byte[] data, String key) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }
}
