package com.cytania.reader.tiff;

/**
 * Wraps an int of flag bits; emptyFlags has none set.
 */
class TagFlags {

    static final TagFlags emptyFlags = new TagFlags(0);

    int bits;

    TagFlags(int bits) {
        this.bits = bits;
    }
}
