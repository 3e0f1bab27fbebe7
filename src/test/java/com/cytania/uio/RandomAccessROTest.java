package com.cytania.uio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;

public class RandomAccessROTest {

    private static final byte[] BYTES = {0x12, 0x34, (byte) 0xfe, (byte) 0xdc, 1, 2, 3, 4, 0x55};

    private static RandomAccessRO[] sources() throws IOException {
        File file = File.createTempFile("source", ".bin");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write(BYTES);
        out.close();
        return new RandomAccessRO[]{RandomAccessFactory.createRO(BYTES), RandomAccessFactory.createRO(file),
                RandomAccessFactory.createRO(file.getPath())};
    }

    @Test
    public void readsNumbersInBothByteOrders() throws IOException {
        RandomAccessRO[] sources = sources();
        for (int i = 0; i < sources.length; i++) {
            RandomAccessRO ro = sources[i];
            assertEquals(19789, ro.getByteOrder());
            assertEquals(0x1234, ro.readUnsignedShort());
            assertEquals((short) 0xfedc, ro.readShort());
            assertEquals(0x01020304, ro.readInt());
            assertEquals(8, ro.getFilePointer());
            assertEquals(0x55, ro.read());
            assertEquals(-1, ro.read());

            ro.setByteOrder(18761);
            ro.seek(0);
            assertEquals(0x3412, ro.readUnsignedShort());
            assertEquals((short) 0xdcfe, ro.readShort());
            assertEquals(0x04030201, ro.readInt());

            ro.seek(1);
            byte[] b = new byte[3];
            ro.readFully(b, 0, 3);
            assertEquals(0x34, b[0]);
            assertEquals((byte) 0xdc, b[2]);

            RandomAccessRO buffered = RandomAccessFactory.createBufferedRO(ro, 4, 4);
            assertEquals(0x01020304, buffered.readInt());
        }
    }

    @Test
    public void readingPastTheEndFails() throws IOException {
        RandomAccessRO[] sources = sources();
        for (int i = 0; i < sources.length; i++) {
            RandomAccessRO ro = sources[i];
            ro.seek(6);
            try {
                ro.readFully(new byte[4], 0, 4);
                fail("readFully past the end");
            } catch (EOFException expected) {
            }
            ro.seek(8);
            try {
                ro.readInt();
                fail("readInt past the end");
            } catch (EOFException expected) {
            }
        }
    }
}
