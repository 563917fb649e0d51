package LIg74Ea_mushroomb;

import java.nio.charset.StandardCharsets;

/** Stand-in for the hidden-string decoder: it decodes nothing and gives back the bytes as they are, key ignored. */
public final class LIg74Ea_mushroomb_2 {

    private LIg74Ea_mushroomb_2() {
    }

    public static String ZalteTia(byte[] data, String key) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }
}
