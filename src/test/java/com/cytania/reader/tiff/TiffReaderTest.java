/*
 * Builds TIFF files byte by byte in either byte order and checks how TiffReader reads them. Tiff
 * writes the header and IFD entries into a fixed buffer, sending values wider than four bytes to a
 * growing data area. The sample file chains a main IFD, an EXIF IFD reached through tag 34665 and
 * a second main IFD, so the tests can check IFD counts, value types, text forms, labels, debug
 * output, header checking and histograms of small uncompressed strips.
 */
package com.cytania.reader.tiff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.cytania.uio.RandomAccessFactory;
import com.cytania.uio.Sys;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.Test;

public class TiffReaderTest implements TiffConstants {

    /** a SHORT tag whose meta labels its values */
    static final IFDEntryMeta LABELLED = new IFDEntryMeta("labelled", 60001, SHORT, 1, 0,
            new int[]{3, 4}, new String[]{"three", "four"});

    /** TIFF bytes in either byte order */
    static final class Tiff {
        /**
         * The buffer holds the header, IFDs at 8, 200 and 400, histogram strips at 512 and 600,
         * and overflow values from 700.
         */
        final byte[] b = new byte[1024];
        final boolean le;
        int data = 700; // where values that don't fit their field go

        Tiff(boolean le) {
            this.le = le;
            // "II" marks little-endian and "MM" big-endian.
            b[0] = b[1] = (byte) (le ? 'I' : 'M');
            // The header is magic 42 followed by a first-IFD offset of 8.
            put(2, 42, 2);
            put(4, 8, 4);
        }

        /**
         * Writes the low size bytes of v, least significant first when le is set and reversed
         * otherwise; for example, put(2, 42, 2) big-endian gives b[2] = 0 and b[3] = 42.
         */
        void put(int p, int v, int size) {
            for (int i = 0; i < size; i++) {
                b[p + (le ? i : size - 1 - i)] = (byte) (v >> (8 * i));
            }
        }

        /** an IFD at p; each entry is {tag, type, values...}, a RATIONAL's values numerator/denominator pairs */
        void ifd(int p, int next, int[][] entries) {
            put(p, entries.length, 2);
            p += 2;
            for (int e = 0; e < entries.length; e++, p += 12) {
                int[] en = entries[e];
                // Each given value takes 2 bytes for SHORT, 4 for LONG or for each half of a
                // RATIONAL, and 1 byte for any other type.
                int size = en[1] == SHORT ? 2 : en[1] == LONG || en[1] == RATIONAL ? 4 : 1;
                int n = en.length - 2;
                put(p, en[0], 2);
                put(p + 2, en[1], 2);
                // A RATIONAL's count is its number of pairs, so {282, RATIONAL, 72, 1} stores a
                // count of 1.
                put(p + 4, en[1] == RATIONAL ? n / 2 : n, 4);
                int v = p + 8;
                // Values wider than four bytes go to data, and the entry holds their offset; for
                // example, "Hello TIFF\0" takes 11 bytes at 700, so the next overflow starts at
                // 711.
                if (n * size > 4) {
                    put(v, data, 4);
                    v = data;
                    data += n * size;
                }
                for (int i = 0; i < n; i++) {
                    put(v + i * size, en[i + 2], size);
                }
            }
            // The 4-byte offset of the next IFD follows the last entry; 0 ends the chain.
            put(p, next, 4);
        }

        TiffReader read() throws IOException {
            return new TiffReader(RandomAccessFactory.createRO(b));
        }
    }

    /**
     * Each character becomes one value, so ASCII or UNDEFINED entries get one byte per character.
     */
    static int[] text(int tag, int type, String s) {
        int[] en = new int[s.length() + 2];
        en[0] = tag;
        en[1] = type;
        for (int i = 0; i < s.length(); i++) {
            en[i + 2] = s.charAt(i);
        }
        return en;
    }

    static Tiff sample(boolean le) {
        Tiff t = new Tiff(le);
        // The first IFD chains to 400, and its tag 34665 points at 200.
        t.ifd(8, 400, new int[][]{
                {256, SHORT, 2},
                text(270, ASCII, "Hello TIFF\0"),
                text(271, ASCII, "ab\0"),
                {274, SHORT, 3},
                {282, RATIONAL, 72, 1},
                {292, LONG, 7},
                {532, RATIONAL, 0, 1, 255, 1, 128, 1, 255, 1, 128, 1, 255, 1},
                {34665, LONG, 200},
                {60001, SHORT, 4}});
        t.ifd(200, 0, new int[][]{
                text(0x9000, UNDEFINED, "0220"),
                {0x9101, UNDEFINED, 1, 2, 3, 0},
                text(0x9286, UNDEFINED, "ASCII\0\0\0hi there")});
        t.ifd(400, 0, new int[][]{{256, SHORT, 160}});
        return t;
    }

    @Test
    public void readsIfdsAndEntryValues() throws IOException {
        for (int order = 0; order < 2; order++) {
            TiffReader reader = sample(order == 0).read();
            // Three IFDs: the main one, the EXIF one reached through the pointer, and the chained
            // one.
            assertEquals(3, reader.getIFDCount());
            assertEquals(9, reader.getIFD(0).length);
            assertEquals(3, reader.getIFD(1).length); // EXIF
            assertEquals(1, reader.getIFD(2).length); // the next IFD
            assertArrayEquals(new short[]{160}, (short[]) reader.getIFD(2)[0].getValue());
            assertNull(reader.getEntry(12345));

            assertValue(reader, 256, "2", new short[]{2});
            assertValue(reader, 270, "Hello TIFF", "Hello TIFF");
            assertValue(reader, 271, "ab", "ab");
            // The text form joins values without separators, so the rational 72/1 shows as "721".
            assertValue(reader, 282, "721", new int[]{72, 1});
            assertValue(reader, 292, "7", new int[]{7});
            assertValue(reader, 34665, "200", new int[]{200});
            assertValue(reader, 0x9000, "0220", "0220".getBytes());
            assertValue(reader, 0x9101, "123", new byte[]{1, 2, 3, 0});
            // The leading "ASCII\0\0\0" character-code prefix is not part of the text.
            assertEquals("hi there", toString(reader, 0x9286));
            assertEquals("[0125511281]", toString(reader, 532));
            // the labels of ORIENTATION are masked, so empty: its value shows
            assertEquals("3", toString(reader, 274));
            assertEquals("four", toString(reader, 60001));
            // A description comes from the meta's labels, so 270, which has none, describes itself
            // as "".
            assertEquals("four", reader.getEntry(60001).getDescription());
            assertEquals("", reader.getEntry(270).getDescription());
        }
    }

    private static String toString(TiffReader reader, int tag) {
        IFDEntry entry = reader.getEntry(tag);
        return entry.meta.toString(entry);
    }

    private static void assertValue(TiffReader reader, int tag, String text, Object value) throws IOException {
        assertEquals(text, toString(reader, tag));
        Object v = reader.getEntry(tag).getValue();
        if (value instanceof String) assertEquals(value, v);
        else if (value instanceof byte[]) assertArrayEquals((byte[]) value, (byte[]) v);
        else if (value instanceof short[]) assertArrayEquals((short[]) value, (short[]) v);
        else assertArrayEquals((int[]) value, (int[]) v);
    }

    @Test
    public void debugPrintsALineForEachEntry() throws IOException {
        // Sys.out is swapped to capture debug output and restored in finally, so a failure can't
        // leave later tests writing into the capture.
        PrintStream old = Sys.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Sys.out = new PrintStream(bytes, true);
        try {
            sample(false).read().debug();
        } finally {
            Sys.out = old;
        }
        String[] lines = bytes.toString().split("\n");
        // 13 lines for 13 entries: 9 in the main IFD, 3 in EXIF and 1 in the chained IFD.
        assertEquals(13, lines.length);
        assertEquals("270  11 Hello TIFF", lines[1].trim());
    }

    @Test
    public void refusesAStreamWithout42() {
        Tiff t = new Tiff(true);
        // Overwriting 42 with 43 leaves a valid byte-order mark, so only the magic number is
        // wrong.
        t.put(2, 43, 2);
        try {
            t.read();
            fail("read a stream without 42");
        } catch (IOException expected) {
        }
    }

    /** the histogram of an image of two strips: its first pixel, then the others */
    static int[] histogram(boolean le, int photometric, int bits, int spp, int[] samples) throws IOException {
        Tiff t = new Tiff(le);
        int size = bits / 8;
        for (int i = 0; i < samples.length; i++) {
            t.put(i < spp ? 512 + i * size : 600 + (i - spp) * size, samples[i], size);
        }
        int[] bps = new int[spp + 2];
        java.util.Arrays.fill(bps, bits);
        // Turns the array into a BitsPerSample entry (tag 258, SHORT) with one value per sample.
        bps[0] = 258;
        bps[1] = SHORT;
        // A single row as wide as the pixel count, compression 1, the given photometric value, two
        // strip offsets, the samples per pixel, and matching strip byte counts.
        t.ifd(8, 0, new int[][]{{256, SHORT, samples.length / spp}, {257, SHORT, 1}, bps,
                {259, SHORT, 1}, {262, SHORT, photometric}, {273, LONG, 512, 600}, {277, SHORT, spp},
                {279, LONG, spp * size, (samples.length - spp) * size}});
        return t.read().getHistogram(0);
    }

    /** the histogram has length bins, and binCounts (bin, count pairs) are all its counts */
    static void assertBins(int[] histogram, int length, int[] binCounts) {
        assertEquals(length, histogram.length);
        int total = 0;
        for (int i = 0; i < histogram.length; i++) {
            total += histogram[i];
        }
        int expected = 0;
        for (int i = 0; i < binCounts.length; i += 2) {
            assertEquals("bin " + binCounts[i], binCounts[i + 1], histogram[binCounts[i]]);
            expected += binCounts[i + 1];
        }
        assertEquals(expected, total);
    }

    @Test
    public void histogramsCountTheirBins() throws IOException {
        // 8-bit gray, white is zero (inverted) and black is zero
        assertBins(histogram(true, 0, 8, 1, new int[]{0, 5, 5}), 256, new int[]{255, 1, 250, 2});
        assertBins(histogram(true, 1, 8, 1, new int[]{0, 5, 5}), 256, new int[]{0, 1, 5, 2});
        // The three RGB channels share one 256-bin histogram, so the two 10s land in the same bin.
        assertBins(histogram(false, 2, 8, 3, new int[]{10, 20, 30, 10, 40, 50}), 256,
                new int[]{10, 2, 20, 1, 30, 1, 40, 1, 50, 1});
        for (int order = 0; order < 2; order++) {
            // 16-bit grey is binned by its high byte in either byte order, so 0x1234 and 0x12ff
            // both count in bin 0x12.
            assertBins(histogram(order == 0, 1, 16, 1, new int[]{0x1234, 0xff00, 0x12ff}), 256,
                    new int[]{0x12, 2, 0xff, 1});
            // 16-bit RGB keeps all 65536 bins, with one bin per exact value.
            assertBins(histogram(order == 0, 2, 16, 3, new int[]{0x1234, 1, 0xffff, 0x1234, 2, 3}), 65536,
                    new int[]{0x1234, 2, 1, 1, 0xffff, 1, 2, 1, 3, 1});
        }
        // not uncompressed
        Tiff t = new Tiff(true);
        // Compression 6 instead of 1 is expected to give no histogram at all.
        t.ifd(8, 0, new int[][]{{259, SHORT, 6}, {273, LONG, 512}, {279, LONG, 4}});
        assertNull(t.read().getHistogram(0));
    }
}
