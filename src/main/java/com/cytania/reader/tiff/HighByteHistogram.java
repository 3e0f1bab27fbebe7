/*
 * Builds a 256-bin histogram from 16-bit samples. It reads one short per pixel at a stride of bpp
 * bytes and keeps only the high byte.
 */
package com.cytania.reader.tiff;

class HighByteHistogram extends Rgb16Histogram {

    private static String errorMessage = "".intern();

  public HighByteHistogram(int[] histogram, int bpp, int byteOrder) {
    super(histogram, bpp, byteOrder);
  }

  public void count(int ofs, byte[] data, int n) {
    if (byteOrder == 18761) {
      for (int i = 0; i < n; i++) {
        int v = readLittleEndianShort(data, ofs + i * bpp);
        // The shift drops the low byte, so sample 0x1234 counts in bin 0x12, which is 18.
        v = v >> 8;
        histogram[v]++;
      }
    } else if (byteOrder == 19789) {
      for (int i = 0; i < n; i++) {
        int v = readBigEndianShort(data, ofs + i * bpp);
        v = v >> 8;
        histogram[v]++;
      }
    } else {
      throw new RuntimeException(errorMessage);
    }
  }

}
