/*
 * Holds a chunk carrying a nest-level byte. The stream constructor loads the payload and reads its
 * first byte into nestLevel, which getNestLevel returns.
 */
package com.cytania.reader.mng;

import com.cytania.reader.png.AbstractChunk;
import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

public class ENDLchunk extends AbstractChunk {

    public static final String NAME;

    static {
        // chunk name is stored XOR-encoded
        char[] cs = "".toCharArray();
        // Each character is XORed with one of five keys chosen by its index modulo 5, then
        // interned.
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 117;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        NAME = new String(cs).intern();
    }

    /**
     * Stays 0 when built by the constructor taking a CRC array, since only the stream constructor
     * reads it.
     */
    int nestLevel;


    public ENDLchunk(int length, byte[] crc, long start) {
        super(length, crc, start);
    }

    public ENDLchunk(int length, RandomAccessRO ros, long start, int crc) throws IOException {
        super(length, ros, start, crc);
        fillData();
        readNestLevel();
    }

    private void readNestLevel() {
        // The byte is sign-extended, so stored values 128 to 255 come back negative (0xFF gives
        // -1); an empty payload throws ArrayIndexOutOfBoundsException out of the constructor.
        nestLevel = data[0];
    }

    public int getNestLevel() {
        return nestLevel;
    }


}
