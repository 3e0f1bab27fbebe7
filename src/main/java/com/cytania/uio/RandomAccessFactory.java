/*
 * Makes RandomAccessRO sources from a path, a file or a byte array. FileRO delegates to a
 * read-only RandomAccessFile. ByteArrayRO keeps its own position. createBufferedRO copies a range
 * of another source into memory, so later seeks on the copy are relative to the range's start.
 */
package com.cytania.uio;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * creates the RandomAccessRO sources that the readers read from
 */
public class RandomAccessFactory {

    public static RandomAccessRO createRO(String path) throws IOException {
        return createRO(new File(path));
    }

    public static RandomAccessRO createRO(File file) throws IOException {
        // Opens the file in read-only mode; a missing file throws at this point.
        return new FileRO(new RandomAccessFile(file, "r"));
    }

    public static RandomAccessRO createRO(byte[] b) {
        return new ByteArrayRO(b);
    }

    /**
     * copies length bytes of source from start; position 0 of the result is start of the source
     */
    public static RandomAccessRO createBufferedRO(RandomAccessRO source, long start, int length) throws IOException {
        byte[] b = new byte[length];
        source.seek(start);
        // The whole range is read here, so the source's position ends just after it.
        source.readFully(b, 0, length);
        return new ByteArrayRO(b);
    }

    private static class FileRO extends RandomAccessRO {

        private final RandomAccessFile file;

        FileRO(RandomAccessFile file) {
            this.file = file;
        }

        public int read() throws IOException {
            return file.read();
        }

        int read(byte[] b, int off, int len) throws IOException {
            return file.read(b, off, len);
        }

        public void seek(long pos) throws IOException {
            file.seek(pos);
        }

        public long getFilePointer() throws IOException {
            return file.getFilePointer();
        }
    }

    private static class ByteArrayRO extends RandomAccessRO {

        private final byte[] bytes;
        private int pos;

        ByteArrayRO(byte[] bytes) {
            this.bytes = bytes;
        }

        public int read() {
            // At the end, read returns -1, which readByte and readFully turn into EOFException.
            return pos < bytes.length ? bytes[pos++] & 0xff : -1;
        }

        int read(byte[] b, int off, int len) {
            if (pos >= bytes.length) {
                // A read of zero bytes at the end returns 0, so readFully sees no end there.
                return len == 0 ? 0 : -1;
            }
            int n = Math.min(len, bytes.length - pos);
            System.arraycopy(bytes, pos, b, off, n);
            pos += n;
            return n;
        }

        public void seek(long pos) {
            // Positions past the end are clamped to the length, so getFilePointer never exceeds it
            // and later reads return -1.
            this.pos = (int) Math.min(pos, bytes.length);
        }

        public long getFilePointer() {
            return pos;
        }
    }
}
