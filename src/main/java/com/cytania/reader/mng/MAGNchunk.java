/*
 * Parses a magnification chunk laid out as fixed big-endian fields, 18 bytes in all: first and
 * last object ids, an x method byte, six 16-bit magnification values, and a y method byte. The
 * stream constructor loads the payload and parses it once, and the getters return the stored
 * values. A shorter payload stops parsing at the first missing byte, which leaves that field and
 * every later one at 0.
 */
package com.cytania.reader.mng;

import com.cytania.reader.png.AbstractChunk;
import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

public class MAGNchunk extends AbstractChunk {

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
                    key = 30;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 46;
                    break;
                case 3:
                    key = 30;
                    break;
                default:
                    key = 19;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        NAME = new String(cs).intern();
    }

    /**
     * All fields stay 0 until parseMagnData assigns them, and they remain 0 when the chunk is
     * built by the constructor taking a CRC array.
     */
    int firstObjectId;
    int lastObjectId;
    int xMethod;
    int mx;
    int my;
    int ml;
    int mr;
    int mt;
    int mb;
    int yMethod;

    public MAGNchunk(int length, byte[] crc, long start) {
        super(length, crc, start);
    }

    public MAGNchunk(int length, RandomAccessRO ros, long start, int crc) throws IOException {
        super(length, ros, start, crc);
        fillData();
        parseMagnData();
    }

    private void parseMagnData() {
        try {
            int p = 0;
            // Each 16-bit value is the high byte times 256 plus the low byte, both masked to
            // 0..255; for example, bytes 01 2C give 300, so values range from 0 to 65535.
            firstObjectId = ((data[p++] & 255) << 8) + (data[p++] & 255);
            lastObjectId = ((data[p++] & 255) << 8) + (data[p++] & 255);
            // The method bytes are masked, so they range from 0 to 255 rather than going negative.
            xMethod = data[p++] & 255;
            mx = ((data[p++] & 255) << 8) + (data[p++] & 255);
            my = ((data[p++] & 255) << 8) + (data[p++] & 255);
            ml = ((data[p++] & 255) << 8) + (data[p++] & 255);
            mr = ((data[p++] & 255) << 8) + (data[p++] & 255);
            mt = ((data[p++] & 255) << 8) + (data[p++] & 255);
            mb = ((data[p++] & 255) << 8) + (data[p++] & 255);
            yMethod = data[p++] & 255;
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

    public int getFirstObjectID() {
        return firstObjectId;
    }

    public int getLastObjectID() {
        return lastObjectId;
    }

    public int getxMethod() {
        return xMethod;
    }

    public int getMx() {
        return mx;
    }

    public int getMy() {
        return my;
    }

    public int getMl() {
        return ml;
    }

    public int getMr() {
        return mr;
    }

    public int getMt() {
        return mt;
    }

    public int getMb() {
        return mb;
    }

    public int getyMethod() {
        return yMethod;
    }
}
