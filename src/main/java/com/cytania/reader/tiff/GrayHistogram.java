/*
 * Counts 8-bit gray samples into the inherited histogram, which needs at least 256 bins. Each
 * pixel is one byte, read back to back without using bpp.
 */
package com.cytania.reader.tiff;

class GrayHistogram extends RgbHistogram {

    int photometric;

    public GrayHistogram(int[] histogram, int bpp, int byteOrder,
                         int photometric) {
        super(histogram, bpp, byteOrder);
        this.photometric = photometric;
    }

    public void count(int ofs, byte[] data, int n) {
        if (photometric != 0) {
            for (int i = 0; i < n; i++) {
                int v = data[ofs + i] & 0xff;
                histogram[v]++;
            }
        } else {
            // inverted values
            for (int i = 0; i < n; i++) {
                // When photometric is 0, each value is flipped, so a byte of 16 lands in bin 239.
                int v = 255 - (data[ofs + i] & 0xff);
                histogram[v]++;
            }
        }
    }

}
