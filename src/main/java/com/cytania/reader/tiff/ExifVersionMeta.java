package com.cytania.reader.tiff;

/**
 * Shows a version tag the same way as FlashPixVersionMeta.
 */
class ExifVersionMeta extends FlashPixVersionMeta {

    ExifVersionMeta(String name, int tag, int type, int count, int defaultValue) {
        super(name, tag, type, count, defaultValue);
    }
}
