package com.cytania.reader.tiff;

class GrayHistogram extends RgbHistogram {

    int singleChannel;

    public GrayHistogram(int[] histogram, int bpp, int byteOrder,
                         int singleChannel) {
        super(histogram, bpp, byteOrder);
        this.singleChannel = singleChannel;
    }

    public void count(int ofs, byte[] data, int n) {
        if (singleChannel != 0) {
            for (int i = 0; i < n; i++) {
                int v = data[ofs + i] & 0xff;
                histogram[v]++;
            }
        } else {
            // inverted values
            for (int i = 0; i < n; i++) {
                int v = 255 - ((int) data[ofs + i] & 0xff);
                histogram[v]++;
            }
        }
    }

}
