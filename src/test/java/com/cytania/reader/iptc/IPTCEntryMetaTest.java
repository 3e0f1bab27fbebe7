/*
 * Checks IPTCEntryMeta's lookup by record and field number: a known pair returns its shared
 * constant, an unknown pair returns a fallback entry, and information provider keys map to values
 * or to null.
 */
package com.cytania.reader.iptc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class IPTCEntryMetaTest {

    @Test
    public void looksUpEntriesAndProviders() {
        assertSame(IPTCEntryMeta.KEYWORDS, IPTCEntryMeta.getEntryMeta(2, 25));
        assertEquals(64, IPTCEntryMeta.getEntryMeta(2, 25).getMaxSize());

        // Record 5, field 99 has no defined entry, yet a non-null meta comes back; it keeps the
        // requested field number, has a maximum size of -1 and an empty name.
        IPTCEntryMeta unknown = IPTCEntryMeta.getEntryMeta(5, 99);
        assertEquals(-1, unknown.getMaxSize());
        assertEquals(99, unknown.getField());
        assertEquals("", unknown.getName());

        // the masked keys and values are empty in this tree
        assertEquals("", IPTCEntryMeta.getInformationProvider(""));
        // A key with no mapping gives null, not an empty string.
        assertNull(IPTCEntryMeta.getInformationProvider("no such key"));
    }
}
