/*
 * Serves the raw sensor samples, or those of the region of interest, as a MemoryImageSource whose
 * pixel values are the samples themselves. The constructor reads the samples row by row from the
 * stream.
 */
package com.cytania.reader.mrw;

import com.cytania.uio.RandomAccessRO;

import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;
import java.io.IOException;

/**
 * the raw sensor image of an MRW file, or its region of interest: each pixel's value is its 12-bit sample
 */
class BayerImageProducer extends MemoryImageSource {

    private static final ColorModel grayModel;

    BayerImageProducer(MRWReader reader) throws IOException {
        this(reader, reader.roi != null ? reader.roi
                : new Rectangle(reader.prdBlock.ccdWidth, reader.prdBlock.ccdHeight));
    }

    private BayerImageProducer(MRWReader reader, Rectangle r) throws IOException {
        super(r.width, r.height, grayModel, readSamples(reader, r), 0, r.width);
    }

    private static int[] readSamples(MRWReader reader, Rectangle r) throws IOException {
        PRDBlock prd = reader.prdBlock;
        int[] pixels = new int[r.width * r.height];
        boolean packed = prd.dataSize == 12;
        // A sensor row takes 3 bytes per 2 samples when packed and 2 bytes per sample otherwise;
        // rows follow each other from blockOffset.
        byte[] row = new byte[packed ? prd.ccdWidth * 3 / 2 : prd.ccdWidth * 2];
        RandomAccessRO ro = reader.getRO();
        for (int y = 0; y < r.height; y++) {
            ro.seek(reader.blockOffset + (long) (r.y + y) * row.length);
            ro.readFully(row, 0, row.length);
            for (int x = 0; x < r.width; x++) {
                int i = r.x + x;
                // In a packed row, for example, sample i=5 reads bytes 7 and 8 and keeps their low
                // 12 bits, while even i=4 reads bytes 6 and 7 and keeps their high 12 bits.
                int p = packed ? i / 2 * 3 + (i & 1) : 2 * i;
                int sample = (row[p] & 0xff) << 8 | row[p + 1] & 0xff;
                pixels[y * r.width + x] = packed ? ((i & 1) == 0 ? sample >> 4 : sample & 0xfff) : sample;
            }
        }
        return pixels;
    }

    static
    {
        // Gray entry i is i>>4, so each 12-bit value shows as an 8-bit gray level.
        byte[] gray = new byte[4096];
        for (int i = 0; i < gray.length; i++) {
            gray[i] = (byte) (i >> 4);
        }
        grayModel = new IndexColorModel(12, gray.length, gray, gray, gray);
    }
}
