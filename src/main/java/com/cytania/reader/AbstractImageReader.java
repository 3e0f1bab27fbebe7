package com.cytania.reader;

import com.cytania.uio.RandomAccessRO;

import java.awt.image.ImageObserver;
import java.util.Vector;

/**
 * base of the image readers
 */
public abstract class AbstractImageReader {

    protected RandomAccessRO ro;

    private Vector listeners = new Vector();

    /**
     * adds a listener that is told of the progress of the images that the reader produces
     */
    public void addListener(ImageObserver listener) {
        listeners.addElement(listener);
    }

    /**
     * the listener added at index, or null
     */
    public ImageObserver getListener(int index) {
        return index < listeners.size() ? (ImageObserver) listeners.elementAt(index) : null;
    }
}
