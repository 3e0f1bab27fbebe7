/*
 * Builds small MRW files in memory and checks that MRWReader parses their blocks, rejects
 * truncated or damaged files, and renders pixels. The mrw helper writes an MRM block that wraps
 * PRD, TTW, WBG, RIF and PAD blocks, followed directly by W x H sensor samples, either packed
 * three bytes per two samples or as 16-bit words. grab turns any ImageProducer into ARGB pixels
 * and reports the image size. This lets the tests compare the demosaiced image and the raw Bayer
 * view, with and without a region of interest, in both sample layouts.
 */
package com.cytania.reader.mrw;

import org.junit.Test;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.awt.image.ImageProducer;
import java.awt.image.PixelGrabber;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.*;

public class MRWReaderTest {

    /**
     * Six by four samples: both sides are even, so the 2 x 2 sensor pattern repeats whole across
     * the image.
     */
    static final int W = 6;
    static final int H = 4;

    /**
     * The zero byte, three-letter name and big-endian length make an 8-byte header ahead of each
     * block's data.
     */
    static void block(DataOutputStream out, String name, byte[] data) throws IOException {
        out.write(0);
        out.writeBytes(name);
        out.writeInt(data.length);
        out.write(data);
    }

    /** an MRW file of W x H samples, 12-bit packed or 16-bit */
    static byte[] mrw(int[] samples, boolean packed) throws IOException {
        ByteArrayOutputStream prd = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(prd);
        // PRD: an 8-byte string, then sensor height and width, image height and width, the stored
        // bits per sample (12 packed, 16 otherwise), 12 bits per pixel, a byte that differs
        // between the two layouts, and 5 padding bytes; 24 bytes in all.
        d.writeBytes("21810002");
        d.writeShort(H);
        d.writeShort(W);
        d.writeShort(H);
        d.writeShort(W);
        d.write(packed ? 12 : 16);
        d.write(12);
        d.write(packed ? 0x59 : 0x52);
        d.write(new byte[5]);

        // a big-endian TIFF: ImageWidth 6, Make "ABCDE" in the block's last bytes
        ByteArrayOutputStream tiff = new ByteArrayOutputStream();
        d = new DataOutputStream(tiff);
        d.writeBytes("MM");
        d.writeShort(42);
        d.writeInt(8);
        d.writeShort(2);
        d.writeShort(256);
        d.writeShort(3);
        d.writeInt(1);
        d.writeShort(W);
        d.writeShort(0);
        d.writeShort(271);
        d.writeShort(2);
        d.writeInt(6);
        // The Make value is 6 bytes, too long for the entry field, so it sits at offset 38: the
        // 8-byte header, the 2-byte entry count, two 12-byte entries and the 4-byte next-IFD
        // offset.
        d.writeInt(38);
        d.writeInt(0);
        d.writeBytes("ABCDE\0");

        ByteArrayOutputStream wbg = new ByteArrayOutputStream();
        d = new DataOutputStream(wbg);
        // Four leading bytes, then four 16-bit gains; the test expects red 512 / 256 = 2 and blue
        // 384 / 256 = 1.5.
        d.writeInt(0);
        d.writeShort(512);
        d.writeShort(256);
        d.writeShort(256);
        d.writeShort(384);

        ByteArrayOutputStream blocks = new ByteArrayOutputStream();
        d = new DataOutputStream(blocks);
        block(d, "PRD", prd.toByteArray());
        block(d, "TTW", tiff.toByteArray());
        block(d, "WBG", wbg.toByteArray());
        block(d, "RIF", new byte[6]);
        block(d, "PAD", new byte[4]);

        ByteArrayOutputStream file = new ByteArrayOutputStream();
        d = new DataOutputStream(file);
        // The MRM block holds all the other blocks; the samples follow it with no block header of
        // their own.
        block(d, "MRM", blocks.toByteArray());
        for (int i = 0; i < samples.length; i += 2) {
            if (packed) {
                // Two 12-bit samples fill three bytes; for example, 0xABC and 0xDEF are written as
                // 0xAB, 0xCD and 0xEF, since write keeps only the low 8 bits.
                d.write(samples[i] >> 4);
                d.write((samples[i] & 15) << 4 | samples[i + 1] >> 8);
                d.write(samples[i + 1]);
            } else {
                d.writeShort(samples[i]);
                d.writeShort(samples[i + 1]);
            }
        }
        return file.toByteArray();
    }

    /** RGB pixels of the image, its width and height in size */
    static int[] grab(ImageProducer producer, int[] size) throws InterruptedException {
        Image image = Toolkit.getDefaultToolkit().createImage(producer);
        // Width and height of -1 grab the whole image at whatever size it reports, and true asks
        // for default-model RGB.
        PixelGrabber grabber = new PixelGrabber(image, 0, 0, -1, -1, true);
        assertTrue(grabber.grabPixels());
        size[0] = grabber.getWidth();
        size[1] = grabber.getHeight();
        // Because RGB was forced, the grabbed pixels are an int array.
        return (int[]) grabber.getPixels();
    }

    @Test
    public void readsBlocks() throws IOException {
        // Every sample is zero, since this test only looks at the blocks.
        byte[] b = mrw(new int[W * H], true);
        File file = File.createTempFile("test", ".mrw");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write(b);
        out.close();
        MRWReader reader = new MRWReader(file.getPath());
        assertEquals(W, reader.getWidth(0));
        assertEquals(H, reader.getHeight(0));
        // Both values come from the TIFF inside the TTW block: ImageWidth as a short array, and
        // Make as a string without its trailing zero.
        assertEquals(W, ((short[]) reader.ttwBlock.tiffReader.getEntry(256).getValue())[0]);
        assertEquals("ABCDE", reader.ttwBlock.tiffReader.getEntry(271).getValue());
        assertEquals(2f, reader.redGain, 0f);
        assertEquals(1.5f, reader.blueGain, 0f);

        // canRead accepts the built file and refuses a plain TIFF header.
        assertTrue(MRWReader.canRead(b));
        assertFalse(MRWReader.canRead("MM\0*".getBytes()));
        // cut in the TTW block's header, then in its data
        for (int cut = 44; cut <= 60; cut += 16) {
            // The MRM header (8), the PRD header (8) and its data (24) end at 40, so the TTW
            // header spans 40 to 48: a cut at 44 falls in that header and one at 60 falls in its
            // data.
            try {
                new MRWReader(java.util.Arrays.copyOf(b, cut));
                fail();
            } catch (EOFException expected) {
            }
        }
        // Byte 8 is the first inner block's zero byte, so byte 10 is the second letter of "PRD";
        // the unknown name must make the reader throw an IOException.
        b[8 + 2] = 'X';
        try {
            new MRWReader(b);
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void producerDemosaics() throws Exception {
        int[] gray = new int[W * H];
        int[] red = new int[W * H];
        for (int i = 0; i < gray.length; i++) {
            gray[i] = 0x800;
            // Red sites hold the 12-bit maximum 0xfff at even rows and even columns; every other
            // sample is 0.
            red[i] = (i / W & 1) == 0 && (i & 1) == 0 ? 0xfff : 0;
        }
        // A one-element array lets the anonymous observer count its updates.
        final int[] rows = new int[1];
        // k = 0 builds the packed 12-bit layout and k = 1 the 16-bit one.
        for (int k = 0; k < 2; k++) {
            rows[0] = 0;
            MRWReader reader = new MRWReader(mrw(gray, k == 0));
            reader.addListener(new ImageObserver() {
                public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
                    rows[0]++;
                    return true;
                }
            });
            int[] size = new int[2];
            int[] rgb = grab(reader.getProducer(0), size);
            assertArrayEquals(new int[]{W, H}, size);
            assertTrue(rows[0] > 0);
            for (int i = 0; i < rgb.length; i++) {
                // A uniform 0x800, half of 0xfff, is expected to come out as mid grey 0x80 in
                // every channel of every pixel.
                assertEquals(0xff808080, rgb[i]);
            }
            // a red site of the sensor stays red whatever the region's origin
            Rectangle[] regions = {null, new Rectangle(1, 1, 4, 2)};
            for (int r = 0; r < regions.length; r++) {
                reader = new MRWReader(mrw(red, k == 0));
                // A null region means the whole image, while (1, 1, 4, 2) starts on an odd row and
                // an odd column; both are expected to render pure red.
                reader.setROI(0, regions[r]);
                rgb = grab(reader.getProducer(0), size);
                for (int i = 0; i < rgb.length; i++) {
                    assertEquals(0xffff0000, rgb[i]);
                }
            }
        }
    }

    @Test
    public void bayerAndRegionOfInterest() throws Exception {
        int[] samples = new int[W * H];
        for (int i = 0; i < samples.length; i++) {
            // Each sample has a distinct top byte, i * 7 mod 256, plus low bits i mod 16 that the
            // Bayer view drops. For i = 3 the sample is 0x153 and the expected pixel is
            // 0xff151515.
            samples[i] = (i * 7 % 256) << 4 | i % 16;
        }
        for (int k = 0; k < 2; k++) {
            MRWReader reader = new MRWReader(mrw(samples, k == 0));
            int[] size = new int[2];
            int[] rgb = grab(reader.getBayer(), size);
            assertArrayEquals(new int[]{W, H}, size);
            for (int i = 0; i < rgb.length; i++) {
                assertEquals(0xff000000 | 0x10101 * (samples[i] >> 4), rgb[i]);
            }
            reader.setROI(0, new Rectangle(1, 2, 3, 2));
            rgb = grab(reader.getBayer(), size);
            assertArrayEquals(new int[]{3, 2}, size);
            for (int i = 0; i < rgb.length; i++) {
                // Region pixel i maps to row 2 + i / 3 and column 1 + i % 3 of the full grid; for
                // i = 4 that is row 3, column 2, sample index 20.
                assertEquals(0xff000000 | 0x10101 * (samples[(2 + i / 3) * W + 1 + i % 3] >> 4), rgb[i]);
            }
        }
    }
}
