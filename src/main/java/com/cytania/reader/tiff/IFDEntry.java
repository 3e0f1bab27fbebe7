package com.cytania.reader.tiff;

import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

/**
 * one entry of an IFD read by a TiffReader; its value is read from the reader's stream when asked
 */
public class IFDEntry implements TiffConstants {

    TiffReader reader;
    int tag;
    int type;
    int count;
    IFDEntryMeta meta;
    long fieldPos;
    long valueOffset;

    IFDEntry(TiffReader reader, int tag, int type, int count, long fieldPos, long valueOffset) {
        this.reader = reader;
        this.tag = tag;
        this.type = type;
        this.count = count;
        this.fieldPos = fieldPos;
        this.valueOffset = valueOffset;
        meta = IFDEntryMeta.getMeta(tag);
    }

    /**
     * the 4-byte value field: the offset of the value, or the value itself where it fits
     */
    public long getValueOffset() {
        return valueOffset;
    }

    public Object getValue() throws IOException {
        switch (type) {
            case ASCII:
            case BYTE:
            case SBYTE:
            case UNDEFINED:
                byte[] b = new byte[count];
                seekValue(count).readFully(b, 0, count);
                if (type != ASCII) return b;
                return new String(b, 0, count > 0 && b[count - 1] == 0 ? count - 1 : count);
            case SHORT:
            case SSHORT:
                short[] s = new short[count];
                RandomAccessRO ro = seekValue(count * 2);
                for (int i = 0; i < s.length; i++) {
                    s[i] = ro.readShort();
                }
                return s;
            case LONG:
            case SLONG:
            case IFD:
            case RATIONAL:
            case SRATIONAL:
                int[] v = new int[type == RATIONAL || type == SRATIONAL ? 2 * count : count];
                ro = seekValue(v.length * 4);
                for (int i = 0; i < v.length; i++) {
                    v[i] = ro.readInt();
                }
                return v;
        }
        return null;
    }

    private RandomAccessRO seekValue(int size) throws IOException {
        reader.ro.seek(size > 4 ? valueOffset : fieldPos);
        return reader.ro;
    }

    /**
     * the values as ints: unsigned bytes and shorts, the chars of a string
     */
    int[] getInts() throws IOException {
        Object val = getValue();
        if (val instanceof int[]) return (int[]) val;
        int[] v = new int[val instanceof String ? ((String) val).length() : val == null ? 0 : count];
        for (int i = 0; i < v.length; i++) {
            if (val instanceof String) v[i] = ((String) val).charAt(i);
            else if (val instanceof short[]) v[i] = ((short[]) val)[i] & 0xffff;
            else v[i] = ((byte[]) val)[i] & 0xff;
        }
        return v;
    }

    /**
     * the meta's label of the first value, or "" where the meta has no labels
     */
    public String getDescription() {
        if (meta.labels.length == 0) return "";
        try {
            int[] v = getInts();
            return v.length > 0 ? meta.getDesription(v[0]) : "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
