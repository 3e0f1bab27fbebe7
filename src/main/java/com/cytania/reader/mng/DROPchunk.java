/*
 * Holds a chunk whose payload is a run of 4-byte chunk names. The stream constructor loads the
 * payload, getCount tells how many whole names it holds, and getChunkName copies one name out by
 * index.
 */
package com.cytania.reader.mng;

import com.cytania.reader.png.AbstractChunk;
import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

public class DROPchunk extends AbstractChunk {

    public static final String NAME;

    static {
        // chunk name is stored XOR-encoded
        char[] cs = "".toCharArray();
        // Each character is XORed with one of five keys chosen by its index modulo 5, then the
        // result is interned.
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 81;
                    break;
                case 3:
                    key = 100;
                    break;
                default:
                    key = 113;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        NAME = new String(cs).intern();
    }

    public DROPchunk(int length, byte[] crc, long start) {
        super(length, crc, start);
    }

    public DROPchunk(int length, RandomAccessRO ros, long start, int crc) throws IOException {
        super(length, ros, start, crc);
        fillData();
    }

    public int getCount() {
        // Shifting right by 2 divides by 4 and drops any partial name; for example, 10 bytes give
        // 2.
        return data.length >> 2;
    }

    public byte[] getChunkName(int i) {
        // Name i starts at byte offset i*4 and is copied into a new 4-byte array; an index at or
        // past getCount() throws ArrayIndexOutOfBoundsException.
        byte[] res = new byte[4];
        for (int p = (i << 2), j = 0; j < res.length; j++, p++) {
            res[j] = data[p];
        }
        return res;
    }
}
