/*
 * Counts 8-bit RGB samples into one histogram shared by all three channels. It takes the first
 * three bytes of each pixel, stepping bpp bytes per pixel.
 */
package com.cytania.reader.tiff;

class RgbHistogram implements PixelStats {

    protected int byteOrder;

    int[] histogram;
    protected int bpp;

    public RgbHistogram(int[] histogram, int bpp, int byteOrder) {
        this.bpp = bpp;
        this.byteOrder = byteOrder;
        this.histogram = histogram;
    }

    public void count(int ofs, byte[] data, int n) {
        for (int i = 0; i < n; i++) {
            int ofsi = ofs + i * bpp;
            // The mask maps a byte such as -1 to bin 255 instead of a negative index.
            histogram[data[ofsi] & 0xff]++;
            histogram[data[ofsi + 1] & 0xff]++;
            histogram[data[ofsi + 2] & 0xff]++;
        }
    }

}
