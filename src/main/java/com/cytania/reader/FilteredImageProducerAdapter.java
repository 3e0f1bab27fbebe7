/*
 * Sits between a source ImageProducer and its own consumers. startProduction registers a consumer
 * and starts the source with this object as the source's consumer. setDimensions and setPixels
 * gather the source's values into one int buffer, and imageComplete runs the subclass's filter
 * once and sends the whole RGB frame to every consumer registered at that moment. The consumer
 * list is guarded by this object's lock. The buffer is dropped after each completion, so each
 * production must start again with setDimensions.
 */
package com.cytania.reader;

import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.util.Hashtable;
import java.util.Vector;

/**
 * an image producer that takes the pixels of another producer and hands its consumers the RGB pixels
 * that its subclass makes of them
 */
public abstract class FilteredImageProducerAdapter implements ImageProducer, ImageConsumer {

    private ImageProducer producer;
    private Vector consumers = new Vector();
    private int width;
    private int height;
    private int[] pixels;

    public void setProducer(ImageProducer producer) {
        this.producer = producer;
    }

    /**
     * makes RGB pixels (ColorModel.getRGBdefault) of the source's pixel values
     */
    protected abstract int[] filter(int[] pixels, int width, int height);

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
        producer.startProduction(this);
    }

    public void requestTopDownLeftRightResend(ImageConsumer ic) {
    }

    public void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;
        // The buffer holds one int per pixel, row by row; both setPixels variants write into it
        // and imageComplete hands it to filter.
        pixels = new int[width * height];
    }

    public void setProperties(Hashtable props) {
    }

    public void setColorModel(ColorModel model) {
    }

    public void setHints(int hints) {
    }

    public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] p, int off, int scansize) {
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                // Bytes are masked to 0..255 and the colour model is ignored, so raw values reach
                // the filter. For example, x=2, y=1 and width=10 land at index 12.
                pixels[(y + j) * width + x + i] = p[off + j * scansize + i] & 0xff;
            }
        }
    }

    public void setPixels(int x, int y, int w, int h, ColorModel model, int[] p, int off, int scansize) {
        for (int j = 0; j < h; j++) {
            System.arraycopy(p, off + j * scansize, pixels, (y + j) * width + x, w);
        }
    }

    public void imageComplete(int status) {
        producer.removeConsumer(this);
        Vector targets;
        synchronized (this) {
            // Consumers are copied and cleared under the lock, so a consumer that registers while
            // filter runs waits for the next production and does not get this frame.
            targets = (Vector) consumers.clone();
            consumers.removeAllElements();
        }
        int[] rgb = status == IMAGEERROR || status == IMAGEABORTED ? null : filter(pixels, width, height);
        for (int i = 0; i < targets.size(); i++) {
            ImageConsumer ic = (ImageConsumer) targets.elementAt(i);
            if (rgb != null) {
                ic.setDimensions(width, height);
                ic.setColorModel(ColorModel.getRGBdefault());
                ic.setHints(TOPDOWNLEFTRIGHT | COMPLETESCANLINES | SINGLEPASS | SINGLEFRAME);
                ic.setPixels(0, 0, width, height, ColorModel.getRGBdefault(), rgb, 0, width);
                // A filtered frame is always reported as a finished static image, whatever status
                // the source gave.
                status = STATICIMAGEDONE;
            }
            ic.imageComplete(status);
        }
        pixels = null;
    }
}
