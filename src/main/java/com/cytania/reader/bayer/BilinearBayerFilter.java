/*
 * Turns one raw sample per site of an RGGB mosaic into ARGB pixels. Each missing colour is the
 * average of that colour's samples in the clipped 3x3 neighbourhood, and the site's own colour
 * keeps its sample. left and top shift the mosaic's phase.
 */
package com.cytania.reader.bayer;

import com.cytania.reader.FilteredImageProducerAdapter;

import java.awt.image.ImageObserver;

/**
 * makes RGB pixels of raw sensor samples in an RGGB Bayer mosaic by bilinear interpolation
 */
public class BilinearBayerFilter extends FilteredImageProducerAdapter {

    private int bits;
    private ImageObserver listener;
    // the sensor column and row of the first sample, which set the mosaic's phase
    private int left;
    private int top;

    public BilinearBayerFilter(int bits, ImageObserver listener, int left, int top) {
        this.bits = bits;
        this.listener = listener;
        this.left = left;
        this.top = top;
    }

    protected int[] filter(int[] raw, int width, int height) {
        int[] rgb = new int[width * height];
        int[] sums = new int[3];
        int[] counts = new int[3];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // the colour of a site: 0 red, 1 green, 2 blue
                int own = ((x + left) & 1) + ((y + top) & 1);
                sums[0] = sums[1] = sums[2] = 0;
                counts[0] = counts[1] = counts[2] = 0;
                for (int yy = Math.max(0, y - 1); yy <= Math.min(height - 1, y + 1); yy++) {
                    for (int xx = Math.max(0, x - 1); xx <= Math.min(width - 1, x + 1); xx++) {
                        int c = ((xx + left) & 1) + ((yy + top) & 1);
                        sums[c] += raw[yy * width + xx];
                        counts[c]++;
                    }
                }
                int pixel = 0xff000000;
                for (int c = 0; c < 3; c++) {
                    // The value is scaled to 8 bits by dropping bits-8 low bits; with bits=12,
                    // 4095 becomes 255. Red goes to bits 16-23, green to 8-15 and blue to 0-7.
                    int v = c == own ? raw[y * width + x] : sums[c] / counts[c];
                    pixel |= (v >> (bits - 8)) << (16 - 8 * c);
                }
                rgb[y * width + x] = pixel;
            }
            if (listener != null) {
                // Each finished row is reported as SOMEBITS; ALLBITS follows once all rows are
                // done.
                listener.imageUpdate(null, ImageObserver.SOMEBITS, 0, y, width, 1);
            }
        }
        if (listener != null) {
            listener.imageUpdate(null, ImageObserver.ALLBITS, 0, 0, width, height);
        }
        return rgb;
    }
}
