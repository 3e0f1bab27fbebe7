package com.cytania.reader.mrw;

import com.cytania.reader.tiff.TiffReader;
import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

/**
 * the TIFF inside a TTW block
 */
class TTWTiffReader extends TiffReader {

    TTWTiffReader(TTWBlock block, RandomAccessRO ro) throws IOException {
        super(ro);
    }
}
