/*
 * Parses a loop-start chunk: a nest-level byte and a 4-byte iteration count come first. Optional
 * fields follow and are read only when the payload is long enough: a termination-flags byte,
 * minimum and maximum iteration counts, and trailing 4-byte signal numbers. The flags byte is
 * split into a 2-bit termination condition, matching the constants 0 to 3, and a cacheable bit
 * matching CACHEABLE. An exception during parsing is printed, and the fields read so far are kept.
 */
package com.cytania.reader.mng;

import com.cytania.reader.png.AbstractChunk;
import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

public class LOOPchunk extends AbstractChunk {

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
                    key = 27;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 119;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 15;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        NAME = new String(cs).intern();
    }

    public static final int DETERMINISTIC = 0;
    public static final int DECODER_DISCRETION = 1;
    public static final int USER_DISCRETION = 2;
    public static final int EXTERNAL_SIGNAL = 3;
    public static final int CACHEABLE = 4;
    int nestLevel;
    int iterationCount;
    /**
     * These defaults hold when the payload is too short for these fields: at least 1 iteration and
     * no upper bound.
     */
    int iterationsMin = 1;
    int iterationsMax = Integer.MAX_VALUE;
    int[] signals = new int[0];
    int terminationFlags;

    public LOOPchunk(int length, byte[] crc, long start) {
        super(length, crc, start);
    }

    public LOOPchunk(int length, RandomAccessRO ros, long start, int crc) throws IOException {
        super(length, ros, start, crc);
        fillData();
        parseLoopData();
    }

    private void parseLoopData() {
        try {
            int p = 0;
            nestLevel = data[p++];
            iterationCount = ((data[p++] & 0xff) << 24 | (data[p++] & 0xff) << 16 | (data[p++] & 0xff) << 8 | (data[p++] & 0xff));
            // More than 5 bytes reach the flags byte, more than 9 the minimum, and more than 13
            // the maximum; for example, a 10-byte chunk gets flags and a minimum but keeps the
            // default maximum.
            if (data.length > 5) {
                terminationFlags = data[p++];
            }
            if (data.length > 9) {
                iterationsMin = ((data[p++] & 0xff) << 24 | (data[p++] & 0xff) << 16 | (data[p++] & 0xff) << 8 | (data[p++] & 0xff));
            }
            if (data.length > 13) {
                iterationsMax = ((data[p++] & 0xff) << 24 | (data[p++] & 0xff) << 16 | (data[p++] & 0xff) << 8 | (data[p++] & 0xff));
            }
            // Signals are counted from byte 14 onward in whole 4-byte groups, rounding down and
            // clamped at 0; for example, 22 bytes give 2 signals read from bytes 14 to 21.
            int sig = (data.length - 14) / 4;
            if (sig < 0) {
                sig = 0;
            }
            signals = new int[sig];
            for (int i = 0; i < signals.length; i++) {
                signals[i] = ((data[p++] & 0xff) << 24 | (data[p++] & 0xff) << 16 | (data[p++] & 0xff) << 8 | (data[p++] & 0xff));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public int getNestLevel() {
        return nestLevel;
    }

    public int getIterationCount() {
        return iterationCount;
    }

    public int getTerminationCondition() {
        // The low two bits give one of DETERMINISTIC through EXTERNAL_SIGNAL; bit 2 is tested
        // separately by isCacheable.
        return (terminationFlags & 0x3);
    }

    public boolean isCacheable() {
        return ((terminationFlags & 0x4) != 0);
    }

    public int getIterationsMin() {
        return iterationsMin;
    }

    public int getIterationsMax() {
        return iterationsMax;
    }

    public int getSignalCount() {
        return signals.length;
    }

    public int getSignalNumber(int i) {
        return signals[i];
    }
}
