package util;

import java.nio.ByteBuffer;

/** Big-endian byte forms of int and long. */
public class NumberCodec {

    public static byte[] toBytes(int n) {
        return ByteBuffer.allocate(4).putInt(n).array();
    }

    public static int toInt(byte[] bytes) {
        // Reads the first 4 bytes as big-endian; {0,0,1,0} gives 256.
        return ByteBuffer.wrap(bytes).getInt();
    }

    public static byte[] toBytesLong(long n) {
        return ByteBuffer.allocate(8).putLong(n).array();
    }

    public static long toLong(byte[] bytes) {
        // Reads the first 8 bytes as big-endian, like toInt does with 4.
        return ByteBuffer.wrap(bytes).getLong();
    }
}
