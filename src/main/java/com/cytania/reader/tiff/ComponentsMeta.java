/*
 * Shows a byte value as the decimal numbers of its nonzero bytes, run together.
 */
package com.cytania.reader.tiff;

import java.io.IOException;

/**
 * the numbers of the components that exist, in their order
 */
class ComponentsMeta extends IFDEntryMeta {

    ComponentsMeta(String name, int tag, int type, int count) {
        super(name, tag, type, count);
    }

    public String toString(IFDEntry entry) {
        byte[] b = new byte[0];
        try {
            b = (byte[]) entry.getValue();
        } catch (IOException e) {
            e.printStackTrace();
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Zero bytes are skipped: bytes 1, 2, 3, 0 give "123".
            if (b[i] != 0) sb.append(b[i]);
        }
        return sb.toString();
    }
}
