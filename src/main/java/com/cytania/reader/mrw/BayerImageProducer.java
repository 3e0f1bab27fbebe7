package com.cytania.reader.mrw;

import com.cytania.uio.RandomAccessRO;

import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.awt.image.IndexColorModel;
import java.io.IOException;
import java.util.Vector;

/**
 * the raw sensor image of an MRW file, or its region of interest: each pixel's value is its 12-bit sample
 */
class BayerImageProducer implements ImageProducer {

    private static final ColorModel grayModel;

    private Vector consumers = new Vector();
    private int width;
    private int height;
    private int[] pixels;

    BayerImageProducer(MRWReader reader) throws IOException {
        PRDBlock prd = reader.prdBlock;
        Rectangle r = reader.roi != null ? reader.roi : new Rectangle(prd.ccdWidth, prd.ccdHeight);
        width = r.width;
        height = r.height;
        pixels = new int[width * height];
        boolean packed = prd.dataSize == 12;
        byte[] row = new byte[packed ? prd.ccdWidth * 3 / 2 : prd.ccdWidth * 2];
        RandomAccessRO ro = reader.getRO();
        for (int y = 0; y < height; y++) {
            ro.seek(reader.blockOffset + (long) (r.y + y) * row.length);
            ro.readFully(row, 0, row.length);
            for (int x = 0; x < width; x++) {
                int i = r.x + x;
                int p = packed ? i / 2 * 3 + (i & 1) : 2 * i;
                int sample = (row[p] & 0xff) << 8 | row[p + 1] & 0xff;
                pixels[y * width + x] = packed ? ((i & 1) == 0 ? sample >> 4 : sample & 0xfff) : sample;
            }
        }
    }

    public synchronized void addConsumer(ImageConsumer ic) {
        if (!consumers.contains(ic)) {
            consumers.addElement(ic);
        }
    }

    public synchronized boolean isConsumer(ImageConsumer ic) {
        return consumers.contains(ic);
    }

    public synchronized void removeConsumer(ImageConsumer ic) {
        consumers.removeElement(ic);
    }

    public void startProduction(ImageConsumer ic) {
        addConsumer(ic);
        Vector targets;
        synchronized (this) {
            targets = (Vector) consumers.clone();
            consumers.removeAllElements();
        }
        for (int i = 0; i < targets.size(); i++) {
            ImageConsumer target = (ImageConsumer) targets.elementAt(i);
            target.setDimensions(width, height);
            target.setColorModel(grayModel);
            target.setHints(ImageConsumer.TOPDOWNLEFTRIGHT | ImageConsumer.COMPLETESCANLINES
                    | ImageConsumer.SINGLEPASS | ImageConsumer.SINGLEFRAME);
            target.setPixels(0, 0, width, height, grayModel, pixels, 0, width);
            target.imageComplete(ImageConsumer.STATICIMAGEDONE);
        }
    }

    public void requestTopDownLeftRightResend(ImageConsumer ic) {
        startProduction(ic);
    }

    static
    {
        byte[] gray = new byte[4096];
        for (int i = 0; i < gray.length; i++) {
            gray[i] = (byte) (i >> 4);
        }
        grayModel = new IndexColorModel(12, gray.length, gray, gray, gray);
    }
}
