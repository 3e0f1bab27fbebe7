/*
 * Parses a raw file made of signed blocks and serves it as one three-channel image. The
 * constructor reads the blocks in a fixed order from a shared read-only source and skips past the
 * TTW and PAD blocks by offset and length. It then reads two colour gains, found by following
 * length fields from byte 12. Pixels come from a BayerImageProducer over this reader, wrapped in a
 * bilinear Bayer filter whose origin comes from the ROI.
 */
package com.cytania.reader.mrw;

import com.cytania.reader.AbstractImageReader;
import com.cytania.reader.FilteredImageProducerAdapter;
import com.cytania.reader.bayer.BilinearBayerFilter;
import com.cytania.uio.RandomAccessFactory;
import com.cytania.uio.RandomAccessRO;
import com.cytania.uio.Sys;

import java.awt.Rectangle;
import java.awt.image.ImageProducer;
import java.io.File;
import java.io.IOException;

/**
 * reader for MRW raw files
 */
public class MRWReader extends AbstractImageReader {

    /**
     * The constructor fills these in this order, and each block constructor reads from the
     * source's current position, so reordering the reads would give a block the wrong header.
     */
    MRMBlock mrmBlock;
    PRDBlock prdBlock;
    TTWBlock ttwBlock;
    WBGBlock wbgBlock;
    RIFBlock rifBlock;
    PADBlock padBlock;

    long blockOffset;
    float redGain;
    float blueGain;

    Rectangle roi;

    public MRWReader(String path) throws IOException {
        this(RandomAccessFactory.createRO(path));
    }

    public MRWReader(File file) throws IOException {
        this(RandomAccessFactory.createRO(file));
    }

    public MRWReader(byte[] b) throws IOException {
        this(RandomAccessFactory.createRO(b));
    }

    public MRWReader(RandomAccessRO ro) throws IOException {
        this.ro = ro;
        ro.seek(0);
        mrmBlock = new MRMBlock(ro);
        prdBlock = new PRDBlock(ro);
        ttwBlock = new TTWBlock(ro);
        // The TTW constructor only wraps the block's contents, so the pointer is moved explicitly:
        // with offset 100 and length 50, the next read starts at 158.
        ro.seek(ttwBlock.offset + ttwBlock.length + 8L);
        wbgBlock = new WBGBlock(ro);
        rifBlock = new RIFBlock(ro);
        padBlock = new PADBlock(ro);
        ro.seek(padBlock.offset + padBlock.length + 8L);
        blockOffset = mrmBlock.length + 8;

        ro.seek(12);
        // Hops over two length-prefixed regions: if byte 12 holds 40, the pointer is 16 after
        // reading it and moves to 60; if the int there is 30, the pointer goes from 64 to 106,
        // where the gain shorts begin.
        ro.seek(4 + ro.readInt() + ro.getFilePointer());
        ro.seek(12 + ro.readInt() + ro.getFilePointer());

        // Red is first over second and blue is fourth over third, both as float ratios of signed
        // shorts: 500 and 250 give 2.0, and a zero divisor gives an infinite or NaN value instead
        // of an exception.
        redGain = ro.readShort();
        redGain = redGain / ro.readShort();
        blueGain = ro.readShort();
        blueGain = ro.readShort() / blueGain;
        Sys.out.println(labels[0].concat(String.valueOf(redGain)));
        Sys.out.println(labels[1].concat(String.valueOf(blueGain)));
    }

    public static boolean canRead(byte[] header) {
        return MRMBlock.canRead(header);
    }

    public int getImageCount() {
        return 1;
    }

    public ImageProducer getProducer(int imageIndex) {
        return createBilinearProducer(0);
    }

    public ImageProducer getProducer(int imageIndex, int fileChannelsIndex) {
        return null;
    }

    public int getWidth(int imageIndex) {
        return prdBlock.ccdWidth;
    }

    public int getHeight(int imageIndex) {
        return prdBlock.ccdHeight;
    }

    /**
     * Stored only; createBilinearProducer reads its x and y when it builds a producer, so set it
     * before calling getProducer.
     */
    public void setROI(int imageIndex, Rectangle rectangle) {
        this.roi = rectangle;
    }

    public int getChannelCount(int imageIndex) {
        return 3;
    }

    public int getCCDWidth() {
        return prdBlock.ccdWidth;
    }

    public int getCCDHeight() {
        return prdBlock.ccdHeight;
    }

    public ImageProducer getBayer() {
        try {
            return new BayerImageProducer(this);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    RandomAccessRO getRO() {
        return ro;
    }

    /**
     * Each call builds a fresh BayerImageProducer over this reader and passes it to the filter. A
     * null ROI puts the origin at 0,0, and an IOException is printed and returns null.
     */
    ImageProducer createBilinearProducer(int index) {
        try {
            FilteredImageProducerAdapter filter = new BilinearBayerFilter(12, getListener(0),
                    roi != null ? roi.x : 0, roi != null ? roi.y : 0);
            filter.setProducer(new BayerImageProducer(this));
            return filter;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public long getAvailableChannels(int imageIndex) {
        return 65543L;
    }

    public long getOriginalChannels(int imageIndex) {
        return 65536L;
    }

    private static String[] labels;

    /**
     * Each character is XORed with a mask picked by its position modulo 5, and the result is
     * interned.
     */
    static
    {
        String tmp[] = new String[2];
        tmp[0] = "";
        tmp[1] = "";
        // the labels are stored XOR-masked
        for (int n = 0; n < tmp.length; n++) {
            char[] chars = tmp[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int mask;
                switch (i % 5) {
                    case 0:
                        mask = 50;
                        break;
                    case 1:
                        mask = 117;
                        break;
                    case 2:
                        mask = 110;
                        break;
                    case 3:
                        mask = 109;
                        break;
                    default:
                        mask = 64;
                        break;
                }
                chars[i] ^= mask;
            }
            tmp[n] = new String(chars).intern();
        }
        labels = tmp;
    }


}
