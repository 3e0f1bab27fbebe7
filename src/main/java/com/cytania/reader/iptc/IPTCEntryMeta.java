/*
 * Builds a registry of dataset descriptors, each with a record number, field number, name, maximum
 * size and repeatable flag, plus a separate key-to-value string table built from two parallel
 * arrays. Every public constant registers itself as it is constructed, into one table keyed by
 * name and one keyed by tag. Static initializers run top to bottom, so the arrays and tables must
 * stay declared above the code that fills them. All string literals pass through xorChars and then
 * xorDecode before use. Lookup by name returns null when nothing matches, while lookup by tag
 * falls back to a new unregistered descriptor.
 */
package com.cytania.reader.iptc;

import java.util.Hashtable;

public class IPTCEntryMeta {

	/**
	 * Paired with infoValues by index: entry i here becomes the key for infoValues[i]. Both arrays
	 * hold 19 entries and must stay the same length, because the static block indexes infoValues
	 * using this array's length.
	 */
	private static final String[] infoKeys = {
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars(""))

	};

	/**
	 * Decoded while the class loads and before the static block reads it, since that block is
	 * declared below both arrays.
	 */
	private static final String[] infoValues = {
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars("")),
		xorDecode(xorChars(""))
	};

	/**
	 * Raw Hashtable, filled once during class initialization. If two keys are equal, the higher
	 * index wins because put replaces the earlier value.
	 */
	static final Hashtable informationProviders = new Hashtable();

	static {
		// If infoValues were ever shorter, this loop would throw during class initialization,
		// which surfaces as ExceptionInInitializerError and leaves the class unusable.
		for(int i = 0; i < infoKeys.length; i++) {
			informationProviders.put(infoKeys[i], infoValues[i]);
		}
	}

	/**
	 * Returns null for an unregistered key. A null key throws NullPointerException, because
	 * Hashtable rejects null keys.
	 */
	public static String getInformationProvider(String key) {
		return (String) informationProviders.get(key);
	}

	/**
	 * These tables must be declared above the constants: each constant's constructor puts into
	 * them, and a table declared later would still be null at that point.
	 */
	static final Hashtable entriesByName = new Hashtable();
	/**
	 * The tag key is record and field joined as decimal text with no separator, e.g. record 1
	 * field 22 gives "122" and record 1 field 122 gives "1122". Keys stay distinct only while
	 * every record is a single digit, as it is for every registered constant here.
	 */
	static final Hashtable entriesByTag = new Hashtable();

	/**
	 * Returns null for an unknown name, and throws NullPointerException for a null name because of
	 * Hashtable.
	 */
	public static IPTCEntryMeta getEntryMeta(String name) {
		return (IPTCEntryMeta) entriesByName.get(name);
	}

	/**
	 * Never returns null. It uses the same concatenated key as registration, so (2, 25) looks up
	 * "225" and finds KEYWORDS.
	 */
	public static IPTCEntryMeta getEntryMeta(int record, int field) {
		IPTCEntryMeta entryMeta = (IPTCEntryMeta) entriesByTag.get(record + "" + field);
		if(entryMeta != null) return entryMeta;
		// The fallback descriptor uses the default name, maxSize -1, dataType 1 and repeatable
		// false, and passes register false so the tables stay unchanged. Each call builds a new
		// object, so comparing a fallback result with == never matches an earlier one.
		return new IPTCEntryMeta(record, field, defaultString, -1, 1, false);
	}

	int record;
	int field;
	String name;
	/**
	 * Holds -1 for COLOR_CALIBRATION_MATRIX and for tag fallbacks, and Long.MAX_VALUE for SUBFILE.
	 * Code that compares a length against it must handle both ends.
	 */
	long maxSize;
	/**
	 * Only the constructor that takes an int dataType sets this. Every public constant is built
	 * through the other path, so it keeps the default 0.
	 */
	int dataType;
	boolean repeatable;

	/**
	 * Delegates with register set to true, so every public constant below lands in both tables. A
	 * later constant with the same name or tag replaces the earlier one in that table.
	 */
	IPTCEntryMeta(int record, int field, String name, long maxSize, boolean repeatable) {
		this(record, field, name, maxSize, repeatable, true);
	}

	/**
	 * Leaves repeatable at its default false. This is the only constructor that sets dataType.
	 */
	IPTCEntryMeta(int record, int field, String name, long maxSize, int dataType, boolean register) {
		this.record = record;
		this.field = field;
		this.name = name;
		this.maxSize = maxSize;
		this.dataType = dataType;
		if(register) {
			entriesByName.put(name, this);
			entriesByTag.put(record + "" + field, this);
		}
	}

	/**
	 * Leaves dataType at 0. Registration runs at the end, so the object is only partly filled when
	 * it is published into the shared tables.
	 */
	IPTCEntryMeta(int record, int field, String name, long maxSize, boolean repeatable, boolean register) {
		this.record = record;
		this.field = field;
		this.name = name;
		this.maxSize = maxSize;
		this.repeatable = repeatable;
		if(register) {
			entriesByName.put(name, this);
			entriesByTag.put(record + "" + field, this);
		}
	}

	public int getField() {
		return field;
	}

	public String getName() {
		return name;
	}

	public long getMaxSize() {
		return maxSize;
	}

	/**
	 * Each constant is built here in declaration order, and its constructor registers it as a side
	 * effect.
	 */
	public final static IPTCEntryMeta MODEL_VERSION = new IPTCEntryMeta(1, 0, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta DESTINATON = new IPTCEntryMeta(1, 5, xorDecode(xorChars("")), 1024, true);
	public final static IPTCEntryMeta FILE_FORMAT = new IPTCEntryMeta(1, 20, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta FILE_FORMAT_VERSION = new IPTCEntryMeta(1, 22, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta SERVICE_IDENTIFIER = new IPTCEntryMeta(1, 30, xorDecode(xorChars("")), 10, false);
	public final static IPTCEntryMeta ENVELOPE_NUMBER = new IPTCEntryMeta(1, 40, xorDecode(xorChars("")), 8, false);
	public final static IPTCEntryMeta PRODUCT_ID = new IPTCEntryMeta(1, 50, xorDecode(xorChars("")), 32, true);
	public final static IPTCEntryMeta ENVELOPE_PRIORITY = new IPTCEntryMeta(1, 60, xorDecode(xorChars("")), 1, false);
	public final static IPTCEntryMeta DATE_SENT = new IPTCEntryMeta(1, 70, xorDecode(xorChars("")), 8, false);
	public final static IPTCEntryMeta TIME_SENT = new IPTCEntryMeta(1, 80, xorDecode(xorChars("")), 11, false);
	public final static IPTCEntryMeta CODED_CHARACTER_SET = new IPTCEntryMeta(1, 90, xorDecode(xorChars("")), 32, false);
	public final static IPTCEntryMeta UNO = new IPTCEntryMeta(1, 100, xorDecode(xorChars("")), 80, false);
	public final static IPTCEntryMeta ARM_IDENTIFIER = new IPTCEntryMeta(1, 120, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta ARM_VERSION = new IPTCEntryMeta(1, 122, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta RECORD_VERSION = new IPTCEntryMeta(2, 0, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta OBJECT_REFERENCE = new IPTCEntryMeta(2, 3, xorDecode(xorChars("")), 67, false);
	public final static IPTCEntryMeta OBJECT_ATTRIBUTE_REFERENCE = new IPTCEntryMeta(2, 4, xorDecode(xorChars("")), 68, true);
	public final static IPTCEntryMeta OBJECT_NAME = new IPTCEntryMeta(2, 5, xorDecode(xorChars("")), 64, false);
	public final static IPTCEntryMeta EDIT_STATUS = new IPTCEntryMeta(2, 7, xorDecode(xorChars("")), 64, false);
	public final static IPTCEntryMeta EDITORIAL_UPDATE = new IPTCEntryMeta(2, 8, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta URGENCY = new IPTCEntryMeta(2, 10, xorDecode(xorChars("")), 1, false);
	public final static IPTCEntryMeta SUBJECT_REFERENCE = new IPTCEntryMeta(2, 12, xorDecode(xorChars("")), 236, true);
	public final static IPTCEntryMeta CATEGORY = new IPTCEntryMeta(2, 15, xorDecode(xorChars("")), 3, false);
	public final static IPTCEntryMeta SUPPLEMENTAL_CATEGORY = new IPTCEntryMeta(2, 20, xorDecode(xorChars("")), 32, true);
	public final static IPTCEntryMeta FIXTURE_IDENTIFIER = new IPTCEntryMeta(2, 22, xorDecode(xorChars("")), 32, false);
	public final static IPTCEntryMeta KEYWORDS = new IPTCEntryMeta(2, 25, xorDecode(xorChars("")), 64, true);
	public final static IPTCEntryMeta CONTENT_LOCATION_CODE = new IPTCEntryMeta(2, 26, xorDecode(xorChars("")), 3, true);
	public final static IPTCEntryMeta CONTENT_LOCATION_NAME = new IPTCEntryMeta(2, 27, xorDecode(xorChars("")), 64, true);
	public final static IPTCEntryMeta RELEASE_DATE = new IPTCEntryMeta(2, 30, xorDecode(xorChars("")), 8, false);
	public final static IPTCEntryMeta RELEASE_TIME = new IPTCEntryMeta(2, 35, xorDecode(xorChars("")), 11, false);
	public final static IPTCEntryMeta EXPIRATION_DATE = new IPTCEntryMeta(2, 37, xorDecode(xorChars("")), 8, false);
	public final static IPTCEntryMeta EXPIRATION_TIME = new IPTCEntryMeta(2, 38, xorDecode(xorChars("")), 11, false);
	public final static IPTCEntryMeta SPECIAL_INSTRUCTIONS = new IPTCEntryMeta(2, 40, xorDecode(xorChars("")), 256, false);
	public final static IPTCEntryMeta ACTION_ADVISED = new IPTCEntryMeta(2, 42, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta REFERENCE_SERVICE = new IPTCEntryMeta(2, 45, xorDecode(xorChars("")), 10, true);
	public final static IPTCEntryMeta REFERENCE_DATE = new IPTCEntryMeta(2, 47, xorDecode(xorChars("")), 8, true);
	public final static IPTCEntryMeta REFERENCE_NUMBER = new IPTCEntryMeta(2, 50, xorDecode(xorChars("")), 8, true);
	public final static IPTCEntryMeta DATE_CREATED = new IPTCEntryMeta(2, 55, xorDecode(xorChars("")), 8, false);
	public final static IPTCEntryMeta TIME_CREATED = new IPTCEntryMeta(2, 60, xorDecode(xorChars("")), 11, false);
	public final static IPTCEntryMeta DIGITAL_CREATION_DATE = new IPTCEntryMeta(2, 62, xorDecode(xorChars("")), 8, false);
	public final static IPTCEntryMeta DIGITAL_CREATION_TIME = new IPTCEntryMeta(2, 63, xorDecode(xorChars("")), 11, false);
	public final static IPTCEntryMeta ORIGINATING_PROGRAM = new IPTCEntryMeta(2, 65, xorDecode(xorChars("")), 32, false);
	public final static IPTCEntryMeta PROGRAM_VERSION = new IPTCEntryMeta(2, 70, xorDecode(xorChars("")), 10, false);
	public final static IPTCEntryMeta OBJECT_CYCLE = new IPTCEntryMeta(2, 75, xorDecode(xorChars("")), 1, false);
	public final static IPTCEntryMeta BYLINE = new IPTCEntryMeta(2, 80, xorDecode(xorChars("")), 32, true);
	public final static IPTCEntryMeta BYLINE_TITLE = new IPTCEntryMeta(2, 85, xorDecode(xorChars("")), 32, true);
	public final static IPTCEntryMeta CITY = new IPTCEntryMeta(2, 90, xorDecode(xorChars("")), 32, false);
	public final static IPTCEntryMeta PROVINCE_STATE = new IPTCEntryMeta(2, 95, xorDecode(xorChars("")), 32, false);
	public final static IPTCEntryMeta COUNTRY_PRIMARY_LOCATION_CODE = new IPTCEntryMeta(2, 100, xorDecode(xorChars("")), 3, false);
	public final static IPTCEntryMeta COUNTRY_PRIMARY_LOCATION_NAME = new IPTCEntryMeta(2, 101, xorDecode(xorChars("")), 64, false);
	public final static IPTCEntryMeta ORIGINAL_TRANSMISSION_REFERENCE = new IPTCEntryMeta(2, 103, xorDecode(xorChars("")), 32, false);
	public final static IPTCEntryMeta HEADLINE = new IPTCEntryMeta(2, 105, xorDecode(xorChars("")), 256, false);
	public final static IPTCEntryMeta CREDIT = new IPTCEntryMeta(2, 110, xorDecode(xorChars("")), 32, false);
	public final static IPTCEntryMeta SOURCE = new IPTCEntryMeta(2, 115, xorDecode(xorChars("")), 32, false);
	public final static IPTCEntryMeta COPYRIGHT_NOTICE = new IPTCEntryMeta(2, 116, xorDecode(xorChars("")), 128, false);
	public final static IPTCEntryMeta CONTACT = new IPTCEntryMeta(2, 118, xorDecode(xorChars("")), 128, true);
	public final static IPTCEntryMeta CAPTION_ABSTRACT = new IPTCEntryMeta(2, 120, xorDecode(xorChars("")), 2000, false);
	public final static IPTCEntryMeta WRITER_EDITOR = new IPTCEntryMeta(2, 122, xorDecode(xorChars("")), 32, true);
	public final static IPTCEntryMeta RASTERIZED_CAPTION = new IPTCEntryMeta(2, 125, xorDecode(xorChars("")), 7360, false);
	public final static IPTCEntryMeta IMAGE_TYPE = new IPTCEntryMeta(2, 130, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta IMAGE_ORIENTATION = new IPTCEntryMeta(2, 131, xorDecode(xorChars("")), 1, false);
	public final static IPTCEntryMeta LANGUAGE_IDENTIFIER = new IPTCEntryMeta(2, 135, xorDecode(xorChars("")), 3, false);
	public final static IPTCEntryMeta AUDIO_TYPE = new IPTCEntryMeta(2, 150, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta AUDIO_SAMPLING_RATE = new IPTCEntryMeta(2, 151, xorDecode(xorChars("")), 6, false);
	public final static IPTCEntryMeta AUDIO_SAMPLING_RESOLUTION = new IPTCEntryMeta(2, 152, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta AUDIO_DURATION = new IPTCEntryMeta(2, 153, xorDecode(xorChars("")), 6, false);
	public final static IPTCEntryMeta AUDIO_OUTCUE = new IPTCEntryMeta(2, 154, xorDecode(xorChars("")), 64, false);
	public final static IPTCEntryMeta OBJECTDATA_PREVIEW_FILE_FORMAT = new IPTCEntryMeta(2, 200, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta OBJECTDATA_PREVIEW_FILE_FORMAT_VERSION = new IPTCEntryMeta(2, 201, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta OBJECTDATA_PREVIEW = new IPTCEntryMeta(2, 202, xorDecode(xorChars("")), 256000, false);
	public final static IPTCEntryMeta NEWS_PHOTO_VERSION = new IPTCEntryMeta(3, 0, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta IPTC_PICTURE_NUMBER = new IPTCEntryMeta(3, 10, xorDecode(xorChars("")), 16, false);
	public final static IPTCEntryMeta PIXELS_PER_LINE = new IPTCEntryMeta(3, 20, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta NUMBER_OF_LINES = new IPTCEntryMeta(3, 30, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta PIXEL_WIDTH = new IPTCEntryMeta(3, 40, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta PIXEL_HEIGHT = new IPTCEntryMeta(3, 50, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta SUPPLEMENTAL_TYPE = new IPTCEntryMeta(3, 55, xorDecode(xorChars("")), 1, false);
	public final static IPTCEntryMeta COLOR_REPRESENTATION = new IPTCEntryMeta(3, 60, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta INTERCHANGE_COLOR_SPACE = new IPTCEntryMeta(3, 64, xorDecode(xorChars("")), 1, false);
	public final static IPTCEntryMeta COLOR_SEQUENCE = new IPTCEntryMeta(3, 65, xorDecode(xorChars("")), 4, false);
	public final static IPTCEntryMeta ICC_PROFILE = new IPTCEntryMeta(3, 66, xorDecode(xorChars("")), 512000, false);
	/**
	 * A maxSize of -1 here is passed through unchanged, the same value the tag fallback uses.
	 */
	public final static IPTCEntryMeta COLOR_CALIBRATION_MATRIX = new IPTCEntryMeta(3, 70, xorDecode(xorChars("")), -1, false);
	public final static IPTCEntryMeta LOOKUP_TABLE = new IPTCEntryMeta(3, 80, xorDecode(xorChars("")), 131072, false);
	public final static IPTCEntryMeta NUM_INDEX_ENTRIES = new IPTCEntryMeta(3, 84, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta COLOR_PALETTE = new IPTCEntryMeta(3, 85, xorDecode(xorChars("")), 524288, false);
	public final static IPTCEntryMeta BITS_PER_SAMPLE = new IPTCEntryMeta(3, 86, xorDecode(xorChars("")), 1, false);
	public final static IPTCEntryMeta SAMPLING_STRUCTURE = new IPTCEntryMeta(3, 90, xorDecode(xorChars("")), 1, false);
	public final static IPTCEntryMeta SCANNING_DIRECTION = new IPTCEntryMeta(3, 100, xorDecode(xorChars("")), 1, false);
	public final static IPTCEntryMeta IMAGE_ROTATION = new IPTCEntryMeta(3, 102, xorDecode(xorChars("")), 1, false);
	public final static IPTCEntryMeta DATA_COMPRESSION_METHOD = new IPTCEntryMeta(3, 110, xorDecode(xorChars("")), 4, false);
	public final static IPTCEntryMeta QUANTIZATION_METHOD = new IPTCEntryMeta(3, 120, xorDecode(xorChars("")), 1, false);
	public final static IPTCEntryMeta END_POINTS = new IPTCEntryMeta(3, 125, xorDecode(xorChars("")), 20, false);
	public final static IPTCEntryMeta EXCURSION_TOLERANCE = new IPTCEntryMeta(3, 130, xorDecode(xorChars("")), 1, false);
	public final static IPTCEntryMeta BITS_PER_COMPONENT = new IPTCEntryMeta(3, 135, xorDecode(xorChars("")), 10, false);
	public final static IPTCEntryMeta MAXIMUM_DENSITY_RANGE = new IPTCEntryMeta(3, 140, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta GAMMA_COMPENSATED_VALUE = new IPTCEntryMeta(3, 145, xorDecode(xorChars("")), 2, false);
	public final static IPTCEntryMeta SIZE_MODE = new IPTCEntryMeta(7, 10, xorDecode(xorChars("")), 1, false);
	public final static IPTCEntryMeta MAX_SUBFILE_SIZE = new IPTCEntryMeta(7, 20, xorDecode(xorChars("")), 10, false);
	public final static IPTCEntryMeta OBJECT_DATA_SIZE_ANNOUNCED = new IPTCEntryMeta(7, 90, xorDecode(xorChars("")), 10, false);
	public final static IPTCEntryMeta MAXIMUM_OBJECT_DATA_SIZE = new IPTCEntryMeta(7, 95, xorDecode(xorChars("")), 10, false);
	/**
	 * SUBFILE is the only constant in record 8. It is repeatable, and its size bound is the
	 * largest long.
	 */
	public final static IPTCEntryMeta SUBFILE = new IPTCEntryMeta(8, 10, xorDecode(xorChars("")), Long.MAX_VALUE, true);
	public final static IPTCEntryMeta OBJECT_DATA_SIZE_CONFIRMED = new IPTCEntryMeta(9, 10, xorDecode(xorChars("")), 10, false);

	/**
	 * Declared after the constants, so it is still null while they are constructed.
	 * getEntryMeta(int, int) reads it only after class initialization has finished. Passing it to
	 * a registering constructor above would throw NullPointerException from Hashtable.put.
	 */
	private static String defaultString = xorDecode(xorChars(""));

	// first decoding step: only a single-character string gets its char xored here
	private static char[] xorChars(String value) {
		// toCharArray returns a new array, so the in-place xor below never alters the caller's
		// string. A one-character input becomes c ^ 43 here and then c ^ 43 ^ 120 in xorDecode,
		// which is c ^ 83 overall.
		char[] chars = value.toCharArray();
		int i = 0;
		if(chars.length == 1)
			chars[i] ^= 43;
		return chars;
	}

	// second decoding step: xors every char with a key cycling over five values
	private static String xorDecode(char[] chars) {
		int i = 0;
		// len works as a flag for the loop. For a one-character array it starts at 0, which skips
		// the bounds check on the first pass; index 0 is known to exist, so that is allowed. For
		// any other length the check runs first, so an empty array exits at once and returns an
		// empty string.
		int len = chars.length != 1 ? 1 : 0;
		while(true) {
			if(len != 0) {
				// Reloads len with the real length, breaks once i reaches it, then clears the flag
				// so the xor step runs.
				if(i >= (len = chars.length))
					break;
				len = 0;
			}
			int c = chars[i];
			// Overwrites the array in place; the key depends only on the index, through get.
			chars[i] = (char) (c ^ get(i));
			i++;
			// Setting the flag again ensures the bounds check runs before every later character.
			len = 1;
		}
		// intern returns the pooled instance, so equal decoded names share one object, and == also
		// holds between them.
		return new String(chars).intern();
	}

	/**
	 * The key cycles through five values by position, e.g. index 7 gives 7 % 5 = 2 and key 3, and
	 * index 9 falls to the default 43. Indexes here are never negative, so the modulo is never
	 * negative either.
	 */
	private static int get(int i) {
		switch(i % 5) {
			case 0: return 120;
			case 1: return 21;
			case 2: return 3;
			case 3: return 106;
		}
		return 43;
	}
}
