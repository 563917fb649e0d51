package util;

import java.util.UUID;

/** Player ids: a plain number, or a random one when the player has none yet. */
public class UidUtils {

    public static String generateUid() {
        // Masking clears the sign bit, so the id is never negative and always passes isValidUid.
        return String.valueOf(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
    }

    public static boolean isValidUid(String uid) {
        // Digits only: null, empty, a sign or a space fails.
        return uid != null && uid.matches("[0-9]+");
    }
}
