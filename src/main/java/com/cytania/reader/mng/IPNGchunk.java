/*
 * Declares a chunk type whose stream constructor only passes length, stream, start and CRC to
 * AbstractChunk. It does not call fillData and exposes nothing beyond NAME.
 */
package com.cytania.reader.mng;

import com.cytania.reader.png.AbstractChunk;
import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

public class IPNGchunk extends AbstractChunk {

    public static final String NAME;

    static {
        // chunk name is stored XOR-encoded
        char[] cs = "".toCharArray();
        // NAME is built by XORing each character with one of five keys chosen by its index modulo
        // 5, then interned.
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 23;
                    break;
                case 1:
                    key = 26;
                    break;
                case 2:
                    key = 50;
                    break;
                case 3:
                    key = 9;
                    break;
                default:
                    key = 22;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        NAME = new String(cs).intern();
    }

    public IPNGchunk(int length, byte[] crc, long start) {
        super(length, crc, start);
    }

    public IPNGchunk(int length, RandomAccessRO ros, long start, int crc) throws IOException {
        super(length, ros, start, crc);
    }
}
