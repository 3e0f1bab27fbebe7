/*
 * Takes length bytes starting at the current position as the TTW block's body and wraps them in a
 * buffered read-only view. A TIFF reader, which is also given this block, then parses that view.
 * This class sets no byte order itself, and it throws an IOException on a wrong signature.
 */
package com.cytania.reader.mrw;

import com.cytania.reader.tiff.TiffReader;
import com.cytania.uio.RandomAccessFactory;
import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

public class TTWBlock extends Block {

    RandomAccessRO buffer;
    TiffReader tiffReader;

    public TTWBlock(RandomAccessRO ro) throws IOException {
        super(ro);

        if (!canRead(header)) {
            throw new IOException(errorMessage);
        }

        // The buffer starts where the header read ended, so nothing else may read from ro first.
        // MRWReader then seeks past the block itself instead of relying on where the pointer is
        // left.
        long ttwStart = ro.getFilePointer();

        buffer = RandomAccessFactory.createBufferedRO(ro, ttwStart, length);

        tiffReader = new TTWTiffReader(this, buffer);
        tiffReader.debug();
    }

    public static byte[] TTW_SIGNATURE;

    public static boolean canRead(byte[] header) {
        for (int i = 0; i < TTW_SIGNATURE.length; i++) {
            if (TTW_SIGNATURE[i] != header[i]) return false;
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
                    mask = 5;
                    break;
                case 1:
                    mask = 100;
                    break;
                case 2:
                    mask = 87;
                    break;
                case 3:
                    mask = 45;
                    break;
                default:
                    mask = 81;
                    break;
            }
            chars[i] ^= mask;
        }
        String tmp = new String(chars).intern();
        errorMessage = tmp;
        TTW_SIGNATURE = new byte[]{0x00, 0x54, 0x54, 0x57};
    }
}
