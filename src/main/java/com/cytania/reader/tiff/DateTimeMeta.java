package com.cytania.reader.tiff;

/**
 * Metadata for a date-time tag, built with a default string and flags.
 */
class DateTimeMeta extends IFDEntryMeta {

    DateTimeMeta(String name, int tag, int count, String stringValue, TagFlags flags) {
        super(name, tag, count, stringValue, flags);
    }
}
