package com.cytania.reader.tiff;

/**
 * counts the values of n pixels of data from ofs
 */
interface PixelStats {

    void count(int ofs, byte[] data, int n);
}
