/*
 * Parses the TIFF header, then walks the IFD chain and every sub-IFD named by a PointerMeta entry.
 * Each IFD is stored in ifds as an array of IFDEntry, whose values are read lazily through the
 * shared stream. getEntry and getHistogram look things up in those arrays. Every read moves the
 * one stream, so each step seeks before it reads.
 */
package com.cytania.reader.tiff;

import com.cytania.uio.RandomAccessRO;
import com.cytania.uio.Sys;

import java.io.IOException;
import java.util.Vector;

/**
 * reads a TIFF stream: IFD0, the IFDs chained after it and the sub-IFDs their pointer tags name
 */
public class TiffReader {

    RandomAccessRO ro;
    int byteOrder;
    Vector ifds = new Vector();

    public TiffReader(RandomAccessRO ro) throws IOException {
        this.ro = ro;
        ro.seek(0);
        // The first two bytes become the order code passed to setByteOrder, and 42 must follow in
        // that order.
        byteOrder = ro.readUnsignedShort();
        ro.setByteOrder(byteOrder);
        if (ro.readUnsignedShort() != 42) {
            throw new IOException("not a TIFF stream");
        }
        readIFDs(ro.readInt() & 0xffffffffL);
    }

    /**
     * IFDs are stored depth-first: an IFD, then its sub-IFDs, then the next IFD in its chain.
     */
    private void readIFDs(long offset) throws IOException {
        while (offset != 0) {
            ro.seek(offset);
            IFDEntry[] entries = new IFDEntry[ro.readUnsignedShort()];
            for (int i = 0; i < entries.length; i++) {
                int tag = ro.readUnsignedShort();
                int type = ro.readUnsignedShort();
                int count = ro.readInt();
                long fieldPos = ro.getFilePointer();
                entries[i] = new IFDEntry(this, tag, type, count, fieldPos, ro.readInt() & 0xffffffffL);
            }
            // The next IFD's offset is read before any recursion, because a sub-IFD read moves the
            // stream.
            offset = ro.readInt() & 0xffffffffL;
            ifds.addElement(entries);
            for (int i = 0; i < entries.length; i++) {
                if (entries[i].meta instanceof PointerMeta) {
                    readIFDs(entries[i].getValueOffset());
                }
            }
        }
    }

    public int getIFDCount() {
        return ifds.size();
    }

    public IFDEntry[] getIFD(int i) {
        return (IFDEntry[]) ifds.elementAt(i);
    }

    /**
     * the first entry with that tag in any IFD read, or null
     */
    public IFDEntry getEntry(int tag) {
        // The IFDs are searched in the order they were read, so IFD0 and its sub-IFDs win over
        // later IFDs.
        for (int i = 0; i < ifds.size(); i++) {
            IFDEntry entry = getEntry(getIFD(i), tag);
            if (entry != null) return entry;
        }
        return null;
    }

    private static IFDEntry getEntry(IFDEntry[] ifd, int tag) {
        for (int i = 0; i < ifd.length; i++) {
            if (ifd[i].tag == tag) return ifd[i];
        }
        return null;
    }

    private static int getInt(IFDEntry[] ifd, int tag, int defaultValue) throws IOException {
        IFDEntry entry = getEntry(ifd, tag);
        // Only the first value counts, so a per-sample BitsPerSample list gives the first sample's
        // size.
        return entry == null ? defaultValue : entry.getInts()[0];
    }

    /**
     * the histogram of the uncompressed strips of IFD i: 256 bins for 8-bit gray or RGB and 16-bit gray
     * (its high bytes), 65536 for 16-bit RGB; null for other images
     */
    public int[] getHistogram(int i) throws IOException {
        IFDEntry[] ifd = getIFD(i);
        IFDEntry offsets = getEntry(ifd, IFDEntryMeta.STRIP_OFFSETS.tag);
        IFDEntry byteCounts = getEntry(ifd, IFDEntryMeta.STRIP_BYTE_COUNT.tag);
        // Only uncompressed strips are counted; compression defaults to 1 when the tag is absent.
        if (offsets == null || byteCounts == null || getInt(ifd, IFDEntryMeta.COMPRESSION.tag, 1) != 1) {
            return null;
        }
        int photometric = getInt(ifd, IFDEntryMeta.PHOTOMETRIC_INTERPRETATION.tag, 0);
        int bits = getInt(ifd, IFDEntryMeta.BITS_PER_SAMPLE.tag, 1);
        int samples = getInt(ifd, IFDEntryMeta.SAMPLES_PER_PIXEL.tag, 1);
        // Bytes per pixel: for example, 3 samples of 8 bits give 3, and 3 samples of 16 bits give
        // 6.
        int bpp = samples * bits / 8;
        int[] histogram = new int[bits == 16 && samples > 1 ? 65536 : 256];
        PixelStats stats;
        if (photometric == 2 && samples >= 3 && bits == 8) {
            stats = new RgbHistogram(histogram, bpp, byteOrder);
        } else if (photometric == 2 && samples >= 3 && bits == 16) {
            stats = new Rgb16Histogram(histogram, bpp, byteOrder);
        } else if (photometric <= 1 && samples == 1 && bits == 8) {
            stats = new GrayHistogram(histogram, bpp, byteOrder, photometric);
        } else if (photometric <= 1 && samples == 1 && bits == 16) {
            stats = new HighByteHistogram(histogram, bpp, byteOrder);
        } else {
            return null;
        }
        int[] starts = offsets.getInts();
        int[] lengths = byteCounts.getInts();
        for (int s = 0; s < starts.length; s++) {
            byte[] data = new byte[lengths[s]];
            ro.seek(starts[s] & 0xffffffffL);
            ro.readFully(data, 0, data.length);
            // Each strip is counted separately, and any bytes after its last whole pixel are
            // ignored; a 301-byte strip with bpp 3 counts 100 pixels.
            stats.count(0, data, data.length / bpp);
        }
        return histogram;
    }

    /**
     * prints every entry, one line each: tag, type, count and value
     */
    public void debug() {
        for (int i = 0; i < ifds.size(); i++) {
            IFDEntry[] ifd = getIFD(i);
            for (int j = 0; j < ifd.length; j++) {
                IFDEntry entry = ifd[j];
                // Each entry's meta renders its value.
                Sys.out.println(entry.tag + " " + IFDEntryMeta.getType(entry.type) + " " + entry.count + " "
                        + entry.meta.toString(entry));
            }
        }
    }
}
