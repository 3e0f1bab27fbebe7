package com.cytania.reader.mrw;

import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

/**
 * the picture record: the sensor's size and how its samples are stored
 */
class PRDBlock extends Block {

    static final byte[] PRD_SIGNATURE = new byte[]{0x00, 0x50, 0x52, 0x44};

    int ccdHeight;
    int ccdWidth;
    /** 12: samples packed two in three bytes, 16: a sample in two bytes */
    int dataSize;

    PRDBlock(RandomAccessRO ro) throws IOException {
        super(ro);

        if (!canRead(header)) {
            throw new IOException("no PRD block");
        }

        // after the 8-byte version
        ro.seek(offset + 16);
        ccdHeight = ro.readUnsignedShort();
        ccdWidth = ro.readUnsignedShort();
        // after the image's height and width
        ro.seek(offset + 24);
        dataSize = ro.read();
        ro.seek(offset + 8 + length);
    }

    static boolean canRead(byte[] header) {
        for (int i = 0; i < PRD_SIGNATURE.length; i++) {
            if (PRD_SIGNATURE[i] != header[i]) return false;
        }
        return true;
    }
}
