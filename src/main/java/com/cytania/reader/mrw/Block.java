package com.cytania.reader.mrw;

import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

/**
 * base of the blocks: reads the signature and the big-endian data length at the stream's position
 * and leaves the stream at the data
 */
class Block {

    long offset;
    byte[] header = new byte[4];
    int length;

    Block(RandomAccessRO ro) throws IOException {
        offset = ro.getFilePointer();
        ro.readFully(header, 0, header.length);
        ro.setByteOrder(19789);
        length = ro.readInt();
    }
}
