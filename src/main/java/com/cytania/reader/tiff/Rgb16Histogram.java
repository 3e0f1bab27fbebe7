/*
 * Counts 16-bit RGB samples into one histogram shared by all three channels, so the array needs
 * 65536 bins. Each of the n pixels starts bpp bytes after the previous one, with red, green and
 * blue at byte offsets 0, 2 and 4. byteOrder picks which of the two short readers decodes the
 * samples, and subclasses reuse those readers.
 */
package com.cytania.reader.tiff;

class Rgb16Histogram implements PixelStats {
    protected int byteOrder;

    int[] histogram;
    protected int bpp;

    private static String errorMessage = "".intern();

    public Rgb16Histogram(int[] histogram, int bpp, int byteOrder) {
        this.bpp = bpp;
        this.byteOrder = byteOrder;
        this.histogram = histogram;
    }

    public void count(int ofs, byte[] data, int n) {
        if (byteOrder == 18761) {
            for (int i = 0; i < n; i++) {
                int ofsi = ofs + i * bpp;
                int r = readLittleEndianShort(data, ofsi);
                int g = readLittleEndianShort(data, ofsi + 2);
                int b = readLittleEndianShort(data, ofsi + 4);
                histogram[r]++;
                histogram[g]++;
                histogram[b]++;
            }
        } else if (byteOrder == 19789) {
            for (int i = 0; i < n; i++) {
                int ofsi = ofs + i * bpp;
                int r = readBigEndianShort(data, ofsi);
                int g = readBigEndianShort(data, ofsi + 2);
                int b = readBigEndianShort(data, ofsi + 4);
                histogram[r]++;
                histogram[g]++;
                histogram[b]++;
            }
        } else {
            // Any other byteOrder value throws before a single bin is counted.
            throw new RuntimeException(errorMessage);
        }
    }

    /** Reads an unsigned big-endian ("MM") short. */
    protected int readBigEndianShort(byte[] data, int ofs) {
        // Bytes 0x01, 0x02 read as 258 here. The masks keep bytes above 0x7f from turning
        // negative.
        return ((data[ofs] & 0xff) << 8) + (data[ofs + 1] & 0xff);
    }

    /** Reads an unsigned little-endian ("II") short. */
    protected int readLittleEndianShort(byte[] data, int ofs) {
        // The same bytes 0x01, 0x02 read as 513 here.
        return ((data[ofs + 1] & 0xff) << 8) + (data[ofs] & 0xff);
    }

}
