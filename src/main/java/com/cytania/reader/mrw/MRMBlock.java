package com.cytania.reader.mrw;

import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

/**
 * the first block of a raw file; its length is that of the blocks before the raw data
 */
class MRMBlock extends Block {

    static final byte[] MRM_SIGNATURE = new byte[]{0x00, 0x4d, 0x52, 0x4d};

    MRMBlock(RandomAccessRO ro) throws IOException {
        super(ro);

        if (!canRead(header)) {
            throw new IOException("no MRM block");
        }
    }

    static boolean canRead(byte[] header) {
        for (int i = 0; i < MRM_SIGNATURE.length; i++) {
            if (MRM_SIGNATURE[i] != header[i]) return false;
        }
        return true;
    }
}
