/*
 * Parses a frame-definition chunk: a framing-mode byte, an optional zero-terminated subframe name,
 * and four change flags. After the flags come, in fixed order, only the field groups whose flag is
 * nonzero: delay, timeout, a clipping box with a delta flag, and a list of sync ids filling the
 * rest. Fields start at defaults, so absent groups still report a value. Parsing stops silently at
 * the first read past the payload and keeps everything set so far.
 */
package com.cytania.reader.mng;

import com.cytania.reader.png.AbstractChunk;
import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

public class FRAMchunk extends AbstractChunk {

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
                    key = 69;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 43;
                    break;
                default:
                    key = 25;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        NAME = new String(cs).intern();
    }

    /**
     * These defaults hold when the chunk omits a group or is built without parsing; timeout
     * defaults to the largest int.
     */
    int framingMode = 1;
    String subframeName = "";
    int changeInterframeDelay;
    int interframeDelay = 1;
    int changeTimeoutAndTermination = 1;
    int changeLayerClippingBoundaries;
    int changeSyncIdList;
    int timeout = Integer.MAX_VALUE;
    boolean delta;
    int left;
    int right;
    int top;
    int bottom;
    int[] syncIds = new int[0];

    public FRAMchunk(int length, byte[] crc, long start) {
        super(length, crc, start);
    }

    public FRAMchunk(int length, RandomAccessRO ros, long start, int crc) throws IOException {
        super(length, ros, start, crc);
        fillData();
        parseFrameData();
    }

    private void parseFrameData() {
        try {
            int p = 0;
            // The mode byte is signed, so values above 127 read negative; an empty payload throws
            // here, leaving every field at its default.
            framingMode = data[p++];
            int i;
            // subframe name ends at a zero byte or at the end of the data
            for (i = p; i < data.length && data[i] != 0; i++) {
            }
            // A name is built only when at least one nonzero byte comes before the terminator; new
            // String(a) decodes with the platform default charset.
            if (i != p) {
                byte[] a = new byte[i - p];
                for (int j = 0; j < a.length; j++) {
                    a[j] = data[p++];
                }
                subframeName = new String(a);
            }
            // Skips the terminating zero; if the name ran to the end of data, the next read throws
            // and all flags stay 0.
            p++;
            changeInterframeDelay = data[p++];
            changeTimeoutAndTermination = data[p++];
            changeLayerClippingBoundaries = data[p++];
            changeSyncIdList = data[p++];
            // each group of fields is present only when its change flag is set
            int j, k, l;
            // The delay is four bytes, big-endian, high byte first; for example, 00 00 00 64 gives
            // 100.
            if (changeInterframeDelay != 0) {
                i = data[p++] & 255;
                j = data[p++] & 255;
                interframeDelay = (i << 24 | j << 16 | (data[p++] & 255) << 8 | data[p++] & 255);
            }
            if (changeTimeoutAndTermination != 0) {
                i = data[p++] & 255;
                j = data[p++] & 255;
                k = data[p++] & 255;
                l = data[p++] & 255;
                timeout = i << 24 | j << 16 | k << 8 | l;
            }
            if (changeLayerClippingBoundaries != 0) {
                // Any nonzero byte sets delta. The four edges follow as 32-bit big-endian values,
                // signed because the top byte lands in the sign bit.
                delta = data[p++] != 0;
                i = data[p++] & 255;
                j = data[p++] & 255;
                k = data[p++] & 255;
                l = data[p++] & 255;
                left = (i << 24 | j << 16 | k << 8 | l);
                i = data[p++] & 255;
                j = data[p++] & 255;
                k = data[p++] & 255;
                l = data[p++] & 255;
                right = (i << 24 | j << 16 | k << 8 | l);
                i = data[p++] & 255;
                j = data[p++] & 255;
                k = data[p++] & 255;
                l = data[p++] & 255;
                top = (i << 24 | j << 16 | k << 8 | l);
                i = data[p++] & 255;
                j = data[p++] & 255;
                k = data[p++] & 255;
                l = data[p++] & 255;
                bottom = (i << 24 | j << 16 | k << 8 | l);
            }
            if (changeSyncIdList != 0) {
                // Sync ids take every remaining whole 4-byte group; for example, 10 bytes left
                // give 2 ids and the last 2 bytes are ignored.
                int ca = (data.length - p) / 4;
                syncIds = new int[ca];
                for (int n = 0; n < syncIds.length; n++) {
                    syncIds[n] = (data[p++] & 255) << 24 | (data[p++] & 255) << 16 | (data[p++] & 255) << 8
                      | data[p++] & 255;
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

    public int getFramingMode() {
        return framingMode;
    }

    public String getSubfameName() {
        return subframeName;
    }

    public int getChangeInterframeDelay() {
        return changeInterframeDelay;
    }

    public int getInterframeDelay() {
        return interframeDelay;
    }

    public int getChangeTimeoutAndTermination() {
        return changeTimeoutAndTermination;
    }

    public int getChangeLayerClippingBoundaries() {
        return changeLayerClippingBoundaries;
    }

    public int getChangeSyncIdList() {
        return changeSyncIdList;
    }

    public int getTimeout() {
        return timeout;
    }

    public boolean isDelta() {
        return delta;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }

    public int getSyncIdCount() {
        return syncIds.length;
    }

    public int getSyncId(int i) {
        return syncIds[i];
    }
}
