/*
 * Checks a block's four-byte signature, rejects a negative length, and then loads the block's body
 * into a byte array.
 */
package com.cytania.reader.mrw;

import com.cytania.uio.RandomAccessRO;

import java.io.IOException;
import java.util.Arrays;

public class RIFBlock extends Block {

    byte[] data;

    public RIFBlock(RandomAccessRO ro) throws IOException {
        super(ro);

        ro.setByteOrder(19789);

        if (!canRead(header)) {
            throw new IOException(errorMessage);
        }

        // A negative length would otherwise reach the first array allocation in readData as a
        // negative size.
        if (length < 0) {
            throw new IOException(errorMessage);
        }

        data = readData(ro, length);
    }

    /**
     * reads size bytes, growing the buffer only as far as the data actually present in the stream
     */
    private static byte[] readData(RandomAccessRO ro, int size) throws IOException {
        // Each pass reads only the unfilled tail, then doubles the buffer, capped at size: for
        // 200000 bytes the sizes go 65536, 131072, 200000. A size of 0 returns an empty array
        // after a zero-length read.
        byte[] result = new byte[Math.min(size, 65536)];
        int pos = 0;
        while (true) {
            ro.readFully(result, pos, result.length - pos);
            pos = result.length;
            if (pos >= size) {
                return result;
            }
            // The doubled size is computed as a long, so 2 * pos cannot overflow int before it is
            // capped at size.
            result = Arrays.copyOf(result, (int) Math.min(size, 2L * pos));
        }
    }

    public static byte[] RIF_SIGNATURE;

    public static boolean canRead(byte[] header) {
        for (int i = 0; i < RIF_SIGNATURE.length; i++) {
            if (RIF_SIGNATURE[i] != header[i]) return false;
        }
        return true;
    }

    private static String errorMessage;

    static
    {
        // the message is stored XOR-masked
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 74;
                    break;
                case 1:
                    mask = 79;
                    break;
                case 2:
                    mask = 30;
                    break;
                case 3:
                    mask = 58;
                    break;
                default:
                    mask = 42;
                    break;
            }
            chars[i] ^= mask;
        }
        String tmp = new String(chars).intern();
        errorMessage = tmp;
        RIF_SIGNATURE = new byte[]{0x00, 0x52, 0x49, 0x46};
    }
}
