/*
 * Checks that a block begins with a four-byte PAD signature and throws an IOException otherwise;
 * the header itself is read by the Block base class.
 */
package com.cytania.reader.mrw;

import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

public class PADBlock extends Block {

    public PADBlock(RandomAccessRO ro) throws IOException {
        super(ro);
        // Set after super has already read the header, so it only affects later reads from the
        // shared source, including those MRWReader makes next.
        ro.setByteOrder(19789);

        if (!canRead(header)) {
            throw new IOException(errorMessage);
        }

    }

    public static byte[] PAD_SIGNATURE;

    /**
     * Compares only as many bytes as the signature has, so a longer header can still match; a
     * header shorter than four bytes throws ArrayIndexOutOfBoundsException.
     */
    public static boolean canRead(byte[] header) {
        for (int i = 0; i < PAD_SIGNATURE.length; i++) {
            if (PAD_SIGNATURE[i] != header[i]) return false;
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
                    mask = 44;
                    break;
                case 1:
                    mask = 120;
                    break;
                case 2:
                    mask = 8;
                    break;
                case 3:
                    mask = 91;
                    break;
                default:
                    mask = 113;
                    break;
            }
            chars[i] ^= mask;
        }
        String tmp = new String(chars).intern();
        errorMessage = tmp;
        PAD_SIGNATURE = new byte[]{0x00, 0x50, 0x41, 0x44};
    }
}
