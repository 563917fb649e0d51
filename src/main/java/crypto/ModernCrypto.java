/*
 * Encrypts and decrypts strings with AES-GCM, keeping one 256-bit key for each alias in a private
 * preferences file. encrypted puts a fresh 12-byte IV in front of the cipher text and
 * Base64-encodes the whole. decrypted splits the same layout and needs the same alias. A key is
 * generated the first time its alias is asked for.
 */
package crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM for the values the SDK keeps. Each key is made once and kept by the app under its alias;
 * a value is stored as Base64 of the random IV followed by the cipher text.
 */
public class ModernCrypto {

    private static final String KEY_FILE = "sdk_crypto_keys";
    private static final String DEFAULT_ALIAS = "default";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    /**
     * doFinal appends the 128-bit tag to the cipher text, so the body is the plain text length
     * plus 16 bytes.
     */
    private static final int TAG_BITS = 128;

    private static ModernCrypto instance;

    private final SharedPreferences keys;
    private final SecureRandom random = new SecureRandom();

    private ModernCrypto(Context context) {
        // The application context is used so the instance does not hold on to an activity.
        keys = context.getApplicationContext().getSharedPreferences(KEY_FILE, Context.MODE_PRIVATE);
    }

    /**
     * The singleton is created lazily under a lock; once it exists, the context passed in later
     * calls is ignored.
     */
    public static synchronized ModernCrypto getInstance(Context context) {
        if (instance == null) {
            instance = new ModernCrypto(context);
        }
        return instance;
    }

    /** Encrypts value with the key kept under alias (null: the default key). */
    public String encrypted(String value, String alias) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        // Each call draws a new random IV; reusing an IV with the same GCM key breaks GCM's
        // protection.
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key(alias), new GCMParameterSpec(TAG_BITS, iv));
        byte[] body = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        // Layout example: a 5-byte UTF-8 value gives a 21-byte body (5 + 16), so out is 33 bytes
        // (12 + 21) before Base64.
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** Decrypts what {@link #encrypted} gave with the same alias. */
    public String decrypted(String value, String alias) throws Exception {
        byte[] in = Base64.decode(value, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The first IV_LENGTH bytes are read as the IV and the rest, tag included, as cipher text.
        // A wrong key or altered data makes doFinal throw.
        cipher.init(Cipher.DECRYPT_MODE, key(alias), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    /**
     * The lock stops two first calls for the same alias from each generating and storing a
     * different key.
     */
    private synchronized SecretKey key(String alias) throws Exception {
        String name = alias == null ? DEFAULT_ALIAS : alias;
        String stored = keys.getString(name, null);
        if (stored != null) {
            return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey key = generator.generateKey();
        // commit writes synchronously, so the key is stored before any value encrypted with it is
        // returned.
        keys.edit().putString(name, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).commit();
        return key;
    }
}
