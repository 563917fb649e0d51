package qualaRen;

import android.util.Log;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CipherHelper {

    private static String DEFAULT_KEY;
    static{
        DEFAULT_KEY= LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "");
    }
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    /**
     * 二进制转十六进制
     */
    public static String bytesToHex(byte[] bytes) throws Exception {
        int bcd;
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            bcd = bytes[i];
            while(bcd<0){
                bcd+=256;
            }

            if (bcd < 16) {
                sb.append(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
            }
            sb.append(Integer.toString(bcd, 16));
        }
        return sb.toString();
    }

    /**
     * 十六进制转二进制
     */
    public static byte[] hexToBytes(String hex) throws Exception {
        byte[] bts = hex.getBytes();

        int len = bts.length;
        byte[] des = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            String temp = new String(bts, i, 2);
            des[i / 2] = (byte) Integer.parseInt(temp, 16);
        }
        return des;
    }

    public CipherHelper() throws Exception {
        this(DEFAULT_KEY);
    }

    public CipherHelper(String key) throws Exception {
        Key k = createKey(key.getBytes());

        encryptCipher = Cipher.getInstance(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
        encryptCipher.init(Cipher.ENCRYPT_MODE, k);

        decryptCipher = Cipher.getInstance(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
        decryptCipher.init(Cipher.DECRYPT_MODE, k);

    }

    public static String encrypt(String info, String key) {
        try {
            return new CipherHelper(key).encrypt(info);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String decrypt(String info, String key) {
        try {
            return new CipherHelper(key).decrypt(info);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public byte[] encrypt(byte[] info) throws Exception {
        return encryptCipher.doFinal(info);
    }

    public String encrypt(String info) throws Exception {
        return bytesToHex(encrypt(info.getBytes()));
    }

    public byte[] decrypt(byte[] info) throws Exception {
        synchronized (decryptCipher) {
            return decryptCipher.doFinal(info);
        }
    }

    public String decrypt(String info) throws Exception {
        String str ="";
        try {
            str = new String(decrypt(hexToBytes(info)));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""),e.getMessage());
        }
        return str;
    }

    // Uses the first 8 bytes of the key, zero-padded when shorter.
    private Key createKey(byte[] key) throws Exception {
        byte[] arrBTmp = new byte[8];
        for (int i = 0; i < key.length && i < arrBTmp.length; i++) {
            arrBTmp[i] = key[i];
        }
        return new SecretKeySpec(arrBTmp, LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
    }
}
