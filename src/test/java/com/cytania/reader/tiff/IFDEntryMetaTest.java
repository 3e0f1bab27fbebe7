/*
 * Checks IFDEntryMeta's static lookups from tag number to shared constants, including the UNKNOWN
 * fallback for an undefined tag and a GPS tag. It also checks that a meta built with value ids and
 * labels describes a value by its label and writes its name, hex tag, ids and labels in order into
 * its XML.
 */
package com.cytania.reader.tiff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IFDEntryMetaTest implements TiffConstants {

    @Test
    public void looksUpMetasAndTypes() {
        assertSame(IFDEntryMeta.MAKE, IFDEntryMeta.getMeta(271));
        assertSame(IFDEntryMeta.EXIF_POINTER, IFDEntryMeta.getMeta(34665));
        assertSame(IFDEntryMeta.UNKNOWN, IFDEntryMeta.getMeta(12345));
        assertSame(IFDEntryMeta.PageNumber, IFDEntryMeta.getMeta(297));
        // Tag 3 is expected to give GPSLongitudeRef rather than UNKNOWN.
        assertSame(IFDEntryMeta.GPSLongitudeRef, IFDEntryMeta.getMeta(3));
        // the type names are masked, so empty
        assertEquals("", IFDEntryMeta.getType(IFD));
    }

    @Test
    public void describesValuesAndWritesXml() {
        // The ids 41 and 59 are paired with the labels by position.
        IFDEntryMeta meta = new IFDEntryMeta("labels", 60002, SHORT, 1, 0,
                new int[]{41, 59}, new String[]{"forty-one", "fifty-nine"});
        assertEquals("fifty-nine", meta.getDesription(59));
        // A value with no label gives an empty description, not null.
        assertEquals("", meta.getDesription(5));

        String xml = meta.toXML();
        assertTrue(xml, xml.indexOf("labels") >= 0);
        // The XML carries the tag in hex, here "ea62".
        assertTrue(xml, xml.indexOf(Integer.toHexString(60002)) >= 0);
        // each value id, then its label
        assertTrue(xml, xml.indexOf("41") < xml.indexOf("forty-one"));
        assertTrue(xml, xml.indexOf("forty-one") < xml.indexOf("59"));
        assertTrue(xml, xml.indexOf("59") < xml.indexOf("fifty-nine"));
    }
}
