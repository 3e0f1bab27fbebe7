/*
 * Holds a chunk whose payload is a list of unsigned 16-bit big-endian object ids. The stream
 * constructor loads the payload, then splits it into ids that getObjectId and getObjectCount
 * expose by index.
 */
package com.cytania.reader.mng;

import com.cytania.reader.png.AbstractChunk;
import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

public class DISCchunk extends AbstractChunk {

    public static final String NAME;

    static {
        // chunk name is stored XOR-encoded
        char[] cs = "".toCharArray();
        // Each character is XORed with one of five keys picked by its index modulo 5. intern()
        // returns the pooled instance of the resulting string.
        for (int i = 0; i < cs.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 10;
                    break;
                case 1:
                    key = 18;
                    break;
                case 2:
                    key = 93;
                    break;
                case 3:
                    key = 92;
                    break;
                default:
                    key = 14;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        NAME = new String(cs).intern();
    }

    /**
     * Set only by the stream constructor; the constructor taking a CRC array leaves it null.
     */
    int[] objectIds;

    public DISCchunk(int length, byte[] crc, long start) {
        super(length, crc, start);
    }

    public DISCchunk(int length, RandomAccessRO ros, long start, int crc) throws IOException {
        super(length, ros, start, crc);
        fillData();
        readObjectIds();
    }

    private void readObjectIds() {
        // Two bytes make one id and the count rounds down, so an odd trailing byte is ignored; for
        // example, 5 bytes give 2 ids.
        objectIds = new int[data.length / 2];
        for (int i = 0, p = 0; i < objectIds.length; i++) {
            objectIds[i] = ((data[p++] & 0xff) << 8) + (data[p++] & 0xff);
        }
    }

    /**
     * Tests the raw payload length rather than objectIds.
     */
    public boolean isEmpty() {
        return (data.length == 0);
    }

    public int getObjectId(int i) {
        return objectIds[i];
    }

    public int getObjectCount() {
        return objectIds.length;
    }
}
