/*
 * Feeds MNG chunk classes bytes that sit inside a larger stream and checks the fields each one
 * parses. The stream helper surrounds the chunk data with filler bytes, so a chunk that ignored
 * its start offset or read past its length would get filler instead of its own data. Each
 * constructor takes the data length, the stream, the offset of the data and a final 0. The tests
 * cover full chunks, empty ones and chunks cut short, where the unread fields are expected to keep
 * their defaults.
 */
package com.cytania.reader.mng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytania.uio.RandomAccessFactory;
import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

import org.junit.Test;

public class MngChunksTest {

    /**
     * The data starts at a non-zero offset, so a chunk that read from position 0 would see filler.
     */
    private static final int START = 3;

    /** a stream holding the chunk data at START, between other bytes */
    private static RandomAccessRO stream(int[] data) {
        // Three filler bytes come before the data and two after it, so any over-read lands on
        // filler.
        byte[] b = new byte[START + data.length + 2];
        // Every byte is 0x7f until the data overwrites its part, so the expected values below
        // cannot come from the filler.
        java.util.Arrays.fill(b, (byte) 0x7f);
        for (int i = 0; i < data.length; i++) {
            b[START + i] = (byte) data[i];
        }
        return RandomAccessFactory.createRO(b);
    }

    @Test
    public void discReadsObjectIds() throws IOException {
        // Two big-endian 16-bit object ids: 0x0001 is 1 and 0x0102 is 258.
        int[] data = {0, 1, 1, 2};
        DISCchunk disc = new DISCchunk(data.length, stream(data), START, 0);
        assertFalse(disc.isEmpty());
        assertEquals(2, disc.getObjectCount());
        assertEquals(1, disc.getObjectId(0));
        assertEquals(258, disc.getObjectId(1));

        // A zero-length DISC chunk has no ids and reports itself empty.
        DISCchunk all = new DISCchunk(0, stream(new int[0]), START, 0);
        assertTrue(all.isEmpty());
        assertEquals(0, all.getObjectCount());
    }

    @Test
    public void dropAndEndlReadTheirData() throws IOException {
        // Two four-letter chunk names, so the count is 8 / 4 = 2 and the second name is "tEXt".
        int[] data = {'I', 'D', 'A', 'T', 't', 'E', 'X', 't'};
        DROPchunk drop = new DROPchunk(data.length, stream(data), START, 0);
        assertEquals(2, drop.getCount());
        assertEquals("tEXt", new String(drop.getChunkName(1)));

        // ENDL's single data byte is its nest level.
        assertEquals(7, new ENDLchunk(1, stream(new int[]{7}), START, 0).getNestLevel());
    }

    @Test
    public void framReadsEveryFieldAndKeepsDefaultsWhenCut() throws IOException {
        // Read in this order: mode 3, name "ab" ended by a 0 byte, change flags 2, 1, 2, 1, then
        // big-endian 4-byte delay 100 and timeout 0x01020304, delta byte 1, four 4-byte boundaries
        // (bottom 0,0,1,4 = 260), and two 4-byte sync ids, 9 and 10.
        int[] data = {3, 'a', 'b', 0, 2, 1, 2, 1, 0, 0, 0, 100, 1, 2, 3, 4, 1,
                0, 0, 0, 1, 0, 0, 0, 2, 0, 0, 0, 3, 0, 0, 1, 4, 0, 0, 0, 9, 0, 0, 0, 10};
        FRAMchunk fram = new FRAMchunk(data.length, stream(data), START, 0);
        assertEquals(3, fram.getFramingMode());
        assertEquals("ab", fram.getSubfameName());
        assertEquals(2, fram.getChangeInterframeDelay());
        assertEquals(1, fram.getChangeTimeoutAndTermination());
        assertEquals(2, fram.getChangeLayerClippingBoundaries());
        assertEquals(1, fram.getChangeSyncIdList());
        assertEquals(100, fram.getInterframeDelay());
        assertEquals(0x01020304, fram.getTimeout());
        assertTrue(fram.isDelta());
        assertEquals(1, fram.getLeft());
        assertEquals(2, fram.getRight());
        assertEquals(3, fram.getTop());
        assertEquals(260, fram.getBottom());
        assertEquals(2, fram.getSyncIdCount());
        assertEquals(10, fram.getSyncId(1));

        // Only three bytes: mode 4, a 0 that ends an empty name, and a first change flag of 5. The
        // remaining fields must come back as 1, 1, Integer.MAX_VALUE, not delta and no sync ids,
        // not as values read from the filler.
        FRAMchunk cut = new FRAMchunk(3, stream(new int[]{4, 0, 5}), START, 0);
        assertEquals(4, cut.getFramingMode());
        assertEquals("", cut.getSubfameName());
        assertEquals(5, cut.getChangeInterframeDelay());
        assertEquals(1, cut.getChangeTimeoutAndTermination());
        assertEquals(1, cut.getInterframeDelay());
        assertEquals(Integer.MAX_VALUE, cut.getTimeout());
        assertFalse(cut.isDelta());
        assertEquals(0, cut.getSyncIdCount());

        // only the groups whose change flag is set are present
        FRAMchunk timeoutOnly = new FRAMchunk(10, stream(new int[]{1, 0, 0, 2, 0, 0, 0, 0, 0, 7}), START, 0);
        // The change flags are 0, 2, 0, 0, so the delay is skipped and stays 1, and the four bytes
        // after the flags are read as the timeout, 7.
        assertEquals(1, timeoutOnly.getInterframeDelay());
        assertEquals(7, timeoutOnly.getTimeout());
    }

    @Test
    public void loopReadsItsFieldsAndDefaults() throws IOException {
        // Nest level 2, then a 4-byte count 0,1,0,0 = 65536, a flag byte that ORs CACHEABLE with
        // the termination condition, 4-byte min 3 and max 9, and two 4-byte signal numbers: 11 and
        // 0x0000010C = 268.
        int[] data = {2, 0, 1, 0, 0, LOOPchunk.CACHEABLE | LOOPchunk.USER_DISCRETION,
                0, 0, 0, 3, 0, 0, 0, 9, 0, 0, 0, 11, 0, 0, 1, 12};
        LOOPchunk loop = new LOOPchunk(data.length, stream(data), START, 0);
        assertEquals(2, loop.getNestLevel());
        assertEquals(65536, loop.getIterationCount());
        assertEquals(LOOPchunk.USER_DISCRETION, loop.getTerminationCondition());
        assertTrue(loop.isCacheable());
        assertEquals(3, loop.getIterationsMin());
        assertEquals(9, loop.getIterationsMax());
        assertEquals(2, loop.getSignalCount());
        assertEquals(268, loop.getSignalNumber(1));

        // Only the nest level and a 4-byte count of 5 are present, so the termination condition,
        // the cache flag, the bounds and the signals all keep their defaults.
        LOOPchunk plain = new LOOPchunk(5, stream(new int[]{1, 0, 0, 0, 5}), START, 0);
        assertEquals(5, plain.getIterationCount());
        assertEquals(LOOPchunk.DETERMINISTIC, plain.getTerminationCondition());
        assertFalse(plain.isCacheable());
        assertEquals(1, plain.getIterationsMin());
        assertEquals(Integer.MAX_VALUE, plain.getIterationsMax());
        assertEquals(0, plain.getSignalCount());
    }

    @Test
    public void magnReadsEveryField() throws IOException {
        // First and last object ids as 2-byte values (1 and 0x0102 = 258), an x method byte of 3,
        // six 2-byte values 4 to 9 read as mx, my, ml, mr, mt and mb, and a y method byte of 10.
        int[] data = {0, 1, 1, 2, 3, 0, 4, 0, 5, 0, 6, 0, 7, 0, 8, 0, 9, 10};
        MAGNchunk magn = new MAGNchunk(data.length, stream(data), START, 0);
        assertEquals(1, magn.getFirstObjectID());
        assertEquals(258, magn.getLastObjectID());
        assertEquals(3, magn.getxMethod());
        assertEquals(4, magn.getMx());
        assertEquals(5, magn.getMy());
        assertEquals(6, magn.getMl());
        assertEquals(7, magn.getMr());
        assertEquals(8, magn.getMt());
        assertEquals(9, magn.getMb());
        assertEquals(10, magn.getyMethod());
    }
}
