package com.cytania.reader.tiff;

/**
 * a tag whose value is the offset of a sub-IFD, which TiffReader reads too
 */
class PointerMeta extends IFDEntryMeta {

    PointerMeta(String name, int tag, int type, int count) {
        super(name, tag, type, count);
    }
}
