package com.cytania.reader.png;

import com.cytania.uio.RandomAccessRO;

import java.io.IOException;

/**
 * base of the chunk classes: a chunk of length data bytes that start at start in its stream
 */
public abstract class AbstractChunk {

    public static int guard;

    int length;
    long start;
    RandomAccessRO ros;

    protected byte[] data;

    /**
     * a chunk known by its header only: no data
     */
    public AbstractChunk(int length, byte[] crc, long start) {
        this.length = length;
        this.start = start;
    }

    public AbstractChunk(int length, RandomAccessRO ros, long start, int crc) throws IOException {
        this.length = length;
        this.ros = ros;
        this.start = start;
    }

    /**
     * reads the chunk's data bytes from its stream into data
     */
    protected void fillData() throws IOException {
        data = new byte[length];
        ros.seek(start);
        ros.readFully(data, 0, length);
    }
}
