/*
 * Shows a comment value as text after its 8-byte code.
 */
package com.cytania.reader.tiff;

import java.io.IOException;

/**
 * a comment: 8 bytes of character code, then the text
 */
class UserCommentMeta extends IFDEntryMeta {

    UserCommentMeta(String name, int tag, int type, int count, TagFlags flags) {
        super(name, tag, type, count, flags);
    }

    public String toString(IFDEntry entry) {
        byte[] b = new byte[8];
        try {
            b = (byte[]) entry.getValue();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The first 8 bytes are skipped, and the rest is decoded with the platform's default
        // charset.
        return new String(b, 8, b.length - 8);
    }
}
