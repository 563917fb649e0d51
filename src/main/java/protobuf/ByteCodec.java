/*
 * Static helpers that turn int and long values into byte arrays and back by delegating to
 * util.NumberCodec. Each Alt method makes the same call as its counterpart without the local
 * variable, so the two forms give identical results.
 */
package protobuf;

public class ByteCodec {

    public static byte[] encodeInt(int n) {
        byte[] bytes = util.NumberCodec.toBytes(n);
        return bytes;
    }

    /**
     * MessageDecoder reads its four-byte headers through this method, passing bytes copied from
     * its buffer.
     */
    public static int decodeInt(byte[] bytes) {
        int n = util.NumberCodec.toInt(bytes);
        return n;
    }

    public static byte[] encodeIntAlt(int v) {
        return util.NumberCodec.toBytes(v);
    }

    public static int decodeIntAlt(byte[] bytes) {
        return util.NumberCodec.toInt(bytes);
    }

    public static byte[] encodeLong(long n) {
        byte[] bytes = util.NumberCodec.toBytesLong(n);
        return bytes;
    }

    public static long decodeLong(byte[] bytes) {
        long n = util.NumberCodec.toLong(bytes);
        return n;
    }

    public static byte[] encodeLongAlt(long v) {
        return util.NumberCodec.toBytesLong(v);
    }

    public static long decodeLongAlt(byte[] bytes) {
        return util.NumberCodec.toLong(bytes);
    }

}
