/*
 * Shows a four-byte version value as one packed int.
 */
package com.cytania.reader.tiff;

import java.io.IOException;

/**
 * a version given by four bytes
 */
class FlashPixVersionMeta extends IFDEntryMeta {

    FlashPixVersionMeta(String name, int tag, int type, int count, int defaultValue) {
        super(name, tag, type, count, defaultValue);
    }

    public String toString(IFDEntry entry) {
        byte[] b = new byte[0];
        try {
            b = (byte[]) entry.getValue();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The four bytes are packed big-endian, first byte highest, and the resulting int goes to
        // int2str.
        return int2str((b[0] & 0xff) << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | b[3] & 0xff);
    }
}
