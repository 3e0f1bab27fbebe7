package com.cytania.uio;

import java.io.EOFException;
import java.io.IOException;

/**
 * read-only random access to a source of bytes; numbers are read in the current byte order,
 * 19789 (big-endian) until setByteOrder says 18761 (little-endian)
 */
public abstract class RandomAccessRO {

    int byteOrder = 19789;

    /**
     * reads one unsigned byte, or -1 at the end of the source
     */
    public abstract int read() throws IOException;

    public abstract void seek(long pos) throws IOException;

    public abstract long getFilePointer() throws IOException;

    /**
     * reads up to len bytes, returns the number read or -1 at the end of the source
     */
    abstract int read(byte[] b, int off, int len) throws IOException;

    public void setByteOrder(int byteOrder) {
        this.byteOrder = byteOrder;
    }

    public void readFully(byte[] b, int off, int len) throws IOException {
        while (len > 0) {
            int n = read(b, off, len);
            if (n < 0) {
                throw new EOFException();
            }
            off += n;
            len -= n;
        }
    }

    public int readUnsignedShort() throws IOException {
        int b1 = readByte();
        int b2 = readByte();
        return byteOrder == 18761 ? (b2 << 8) | b1 : (b1 << 8) | b2;
    }

    public short readShort() throws IOException {
        return (short) readUnsignedShort();
    }

    public int readInt() throws IOException {
        int s1 = readUnsignedShort();
        int s2 = readUnsignedShort();
        return byteOrder == 18761 ? (s2 << 16) | s1 : (s1 << 16) | s2;
    }

    private int readByte() throws IOException {
        int b = read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }
}
