/*
 * Defines a static catalogue of TIFF tag descriptions, grouped under the file's own headings for
 * Exif, GPS and DNG, and turns entries and descriptions into text. Each instance built through the
 * eight-argument constructor registers itself in two shared tables, one keyed by name and one by
 * tag number, and the two getMeta methods look descriptions up there, falling back to UNKNOWN. A
 * description carries its allowed value types, an expected count, a default, flag bits and
 * parallel arrays that pair numeric values with labels; getDesription and toString use these to
 * render an entry's value, and toXML writes the description itself as indented markup. Names,
 * labels and the markup pieces in texts are produced by xorChars followed by decodeString while
 * the class initialises, so the order of the static fields matters.
 */
package com.cytania.reader.tiff;

import com.cytania.reader.png.AbstractChunk;
import com.cytania.util.MutableInteger;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Base class containing meta information about tag.
 */
public class IFDEntryMeta implements TiffConstants {

    /**
     * Name-to-description table filled by indexMeta. It must be declared before every constant
     * below, because static initialisers run in textual order and the first constant's constructor
     * already calls put on it; with this declaration moved lower, that call would meet a null
     * field.
     */
    static final Hashtable metasByName = new Hashtable();
    /**
     * Tag-number table keyed by MutableInteger. TIFF, Exif, GPS and DNG tags share this one key
     * space, so getMeta(2) returns GPSLatitude because no other constant here uses tag 2. As with
     * the name table, a later put with an equal key replaces the earlier entry.
     */
    static final Hashtable metasByTag = new Hashtable();

    /**
     * Shared type lists handed to several constants by reference; the constructor stores types
     * without copying, so changing one of these arrays would change the allowed types of every
     * constant that uses it.
     */
    private static final int[] shortOrLongTypes = {SHORT, LONG};
    private static final int[] shortLongRationalTypes = { SHORT,  LONG,  RATIONAL};
    private static final int[] shortOrRationalTypes = {SHORT, RATIONAL};
    private static final int[] longOrIfdTypes = {LONG, IFD};
    private static final int[] byteOrShortTypes = {BYTE, SHORT};
    /**
     * Empty defaults for valueIds and labels; with them getDesription's loop never runs and toXML
     * writes no value list.
     */
    private static final int[] noInts = new int[0];
    public static final String[] emptyDescriptions = new String[0];

    /**
     * Display names for value types, read by getType. The array has fourteen entries, so getType
     * accepts indexes 0 to 13 only and throws ArrayIndexOutOfBoundsException for anything else.
     * Each entry is built by xorChars then decodeString during class initialisation.
     */
    private static final String typeNames[] = new String[]{decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))};

    String name;
    int tag;
    int[] types;
    /**
     * Expected number of values. toXML treats 0 as unset and leaves it out, while a negative count
     * such as the -1 on STRIP_OFFSETS and JPEGTables is stored and written as given; nothing in
     * this class gives -1 another meaning.
     */
    int count;
    /**
     * Set only by the two String constructors, after the chained constructor has already
     * registered the object; the tables hold the same reference, so the later value is still seen
     * through them.
     */
    String stringValue;
    /**
     * Default value as an int. toXML omits it when 0, so a real default of 0 and no default look
     * the same in its output. Character defaults such as 'K' are stored, and printed, as their
     * code, 75.
     */
    int defaultValue;
    /**
     * Raw bits copied from the TagFlags argument; the TagFlags object itself is not kept.
     */
    int flags;

    /**
     * valueIds and labels are parallel: labels[i] names valueIds[i]. getDesription and toXML read
     * labels at the position found in valueIds, so labels needs at least as many entries as
     * valueIds.
     */
    int[] valueIds;
    String[] labels;

    /**
     * Upper bound on how many array elements joinValues prints. It is static and not final, so
     * changing it changes the output for every description at once.
     */
    static int maxItems = 20;


    public static String getType(int index) {
        return typeNames[index];
    }

    public String getName() {
        return name;
    }

    /**
     * Every constructor funnels into the eight-argument one; the shorter forms fill count and
     * defaultValue with 0, valueIds and labels with the shared empty arrays, and flags with
     * TagFlags.emptyFlags.
     */
    IFDEntryMeta(String name, int tag, int[] types) {
        this(name, tag, types, 0, 0, TagFlags.emptyFlags);
    }

    IFDEntryMeta(String name, int tag, int[] types, TagFlags flags) {
        this(name, tag, types, 0, 0, flags);
    }

    IFDEntryMeta(String name, int tag, int[] types, int count) {
        this(name, tag, types, count, 0, TagFlags.emptyFlags);
    }

    IFDEntryMeta(String name, int tag, int[] types, int count, TagFlags flags) {
        this(name, tag, types, count, 0, flags);
    }

    /**
     * Exit point of the int[] overloads that carry no labels: it adds the empty id and label
     * arrays and passes on to the full constructor.
     */
    IFDEntryMeta(String name, int tag, int[] types, int count, int defaultValue) {
        this(name, tag, types, count, defaultValue, noInts, emptyDescriptions, TagFlags.emptyFlags);
    }

    IFDEntryMeta(String name, int tag, int[] types, int count, int defaultValue, TagFlags flags) {
        this(name, tag, types, count, defaultValue, noInts, emptyDescriptions, flags);
    }

    /**
     * Wraps the single type code in a new one-element array, so constants built this way never
     * share a type array with each other.
     */
    IFDEntryMeta(String name, int tag, int type, int count, int defaultValue,
                 int[] valueIds, String[] labels) {
        this(name, tag, new int[]{type}, count, defaultValue, valueIds, labels, TagFlags.emptyFlags);
    }

    IFDEntryMeta(String name, int tag, int type, int count, int defaultValue,
                 int[] valueIds, String[] labels, TagFlags flags) {
        this(name, tag, new int[]{type}, count, defaultValue, valueIds, labels, flags);
    }

    /**
     * Stores every argument as given, without copying any array, then registers the object. flags
     * must not be null, since its bits field is read here. Because registration happens inside the
     * constructor, the object is already reachable through getMeta before a subclass constructor
     * or the String constructors finish their own assignments.
     */
    IFDEntryMeta(String name, int tag, int[] types, int count, int defaultValue,
                 int[] valueIds, String[] labels, TagFlags flags) {
        this.name = name;
        this.tag = tag;
        this.count = count;
        this.types = types;
        this.defaultValue = defaultValue;
        this.valueIds = valueIds;
        this.labels = labels;
        this.flags = flags.bits;
        // Registration comes last so that name and tag, the two keys indexMeta reads, are already
        // set.
        register(this);
    }

    /**
     * The single-type overloads from here wrap the type code in a one-element array and then
     * continue down the int[] chain.
     */
    IFDEntryMeta(String name, int tag, int type) {
        this(name, tag, type, 0, 0);
    }

    IFDEntryMeta(String name, int tag, int type, TagFlags flags) {
        this(name, tag, type, 0, 0, flags);
    }

    IFDEntryMeta(String name, int tag, int type, int count) {
        this(name, tag, type, count, 0);
    }

    IFDEntryMeta(String name, int tag, int type, int count, TagFlags flags) {
        this(name, tag, type, count, 0, flags);
    }

    IFDEntryMeta(String name, int tag, int type, int count, int defaultValue) {
        this(name, tag, new int[]{type}, count, defaultValue);
    }

    IFDEntryMeta(String name, int tag, int type, int count, int defaultValue, TagFlags flags) {
        this(name, tag, new int[]{type}, count, defaultValue, flags);
    }

    /**
     * Text description: the type is fixed to ASCII and defaultValue to 0, and stringValue is
     * assigned only after the chained constructor returns, so it is still null while the object is
     * being registered.
     */
    IFDEntryMeta(String name, int tag, int count, String stringValue) {
        this(name, tag, new int[]{ASCII}, count, 0);
        this.stringValue = stringValue;
    }

    /**
     * Same as the form above, with the flags passed through to the chain.
     */
    IFDEntryMeta(String name, int tag, int count, String stringValue, TagFlags flags) {
        this(name, tag, new int[]{ASCII}, count, 0, flags);
        this.stringValue = stringValue;
    }

    /**
     * Linear search over valueIds; the first matching position picks the label, so a repeated id
     * always resolves to its first label. For GPSLatitudeRef, value 'S' (83) matches position 1
     * and returns the second label. When nothing matches, including every call on a description
     * with no value ids, the fallback literal is returned.
     */
    public String getDesription(int value) {
        for (int i = 0; i < valueIds.length; i++) {
            if (value == valueIds[i]) return labels[i];
        }
        return "";
    }

    /**
     * Picks a rendering by precedence: the entry's own description when non-empty, then a String
     * value, then the RATIONAL form, then the byte, short or int array forms, and last the entry's
     * value offset. Because the description is checked first, getValue is not called at all for
     * entries that already have one.
     */
    public String toString(IFDEntry entry) {
        String description = entry.getDescription();
        if (description != null && description.length() > 0) {
            return description;
        }
        Object val;
        // A read failure does not propagate: the stack trace is printed and the exception message
        // becomes the displayed text, and getMessage may return null.
        try {
            val = entry.getValue();
        } catch (IOException e) {
            e.printStackTrace();
            return e.getMessage();
        }

        // The String check comes before the type check, so an entry typed RATIONAL whose value is
        // a String still prints as that String.
        if (val instanceof String) return (String) val;

        // A RATIONAL value is cast to an int array and only elements 0 and 1 are printed,
        // numerator, then the separator literal, then denominator. A value of any other class
        // makes the cast throw ClassCastException.
        if (entry.type == RATIONAL) {
            int[] rational = (int[]) val;
            return new StringBuffer().append(Integer.toString(rational[0])).append("").append(Integer.toString(rational[1])).toString();
        }
        // These checks come after the RATIONAL branch, so an int[] belonging to a RATIONAL entry
        // never reaches joinValues.
        if (val instanceof byte[]) return joinValues((byte[]) val);

        if (val instanceof short[]) return joinValues((short[]) val);

        if (val instanceof int[]) return joinValues((int[]) val);

        // Fallback for any other value class: the entry's raw value offset, narrowed to int.
        return Integer.toString((int) entry.getValueOffset());
    }

    /**
     * h caps the output at maxItems elements. A single element is printed bare, without the
     * surrounding literals; otherwise the elements sit between an opening and a closing literal.
     * With 25 elements and maxItems 20, h is 20, so twenty values and nineteen separators are
     * written and the cut marker follows. An empty array gives h 0 and only the two literals.
     */
    private static String joinValues(byte[] val) {
        StringBuffer sb = new StringBuffer();
        int h = Math.min(val.length, maxItems);
        if (h == 1) {
            // Java's byte is signed and widens to int on append, so a stored 0xFF prints as -1.
            sb.append(val[0]);
            return sb.toString();
        }
        sb.append("");
        for (int i = 0; i < h; i++) {
            sb.append(val[i]);
            // texts[1] is the separator; it is skipped after the last printed element, so h
            // elements get h - 1 separators.
            if (i < (h - 1)) sb.append(texts[1]);
        }
        // texts[0] marks that the array held more than maxItems elements and was cut.
        if (h < val.length) sb.append(texts[0]);
        sb.append("");
        return sb.toString();
    }

    /**
     * Same layout as the byte version; short values are printed signed as well, so 0xFFFF shows as
     * -1.
     */
    private static String joinValues(short[] val) {
        StringBuffer sb = new StringBuffer();
        int h = Math.min(val.length, maxItems);
        if (h == 1) {
            sb.append(val[0]);
            return sb.toString();
        }
        sb.append("");
        for (int i = 0; i < h; i++) {
            sb.append(val[i]);
            if (i < (h - 1)) sb.append(texts[1]);
        }
        if (h < val.length) sb.append(texts[0]);
        sb.append("");
        return sb.toString();
    }

    /**
     * Same layout again for int arrays. The three versions differ only in element type, so a
     * change to the format has to be made in each of them.
     */
    private static String joinValues(int[] val) {
        StringBuffer sb = new StringBuffer();
        int h = Math.min(val.length, maxItems);
        if (h == 1) {
            sb.append(val[0]);
            return sb.toString();
        }
        sb.append("");
        for (int i = 0; i < h; i++) {
            sb.append(val[i]);
            if (i < (h - 1)) sb.append(texts[1]);
        }
        if (h < val.length) sb.append(texts[0]);
        sb.append("");
        return sb.toString();
    }

    /**
     * Builds a newline followed by depth tab characters, so indent(2) is a newline and two tabs
     * and indent(0) is the newline alone. depth must be zero or more; a negative depth throws,
     * because the array then has no slot for the newline.
     */
    static String indent(int depth) {
        char[] chars = new char[depth + 1];
        chars[0] = "\n".charAt(0);
        for (int i = 1; i < chars.length; i++) {
            chars[i] = "\t".charAt(0);
        }
        return new String(chars);
    }

    /**
     * Writes this description as an indented element tree: the outer element at depth 1, its
     * scalar children at depth 2, the type codes one level deeper inside a types element, and,
     * when value ids exist, one element per id and label pair with its two children at depth 4.
     * depth is raised before and lowered after each nested group, so every closing piece lines up
     * with its opening piece.
     */
    public String toXML() {
        StringBuffer sb = new StringBuffer();
        int depth = 1;
        sb.append(indent(depth));
        sb.append(texts[10]);

        depth++;
        sb.append(indent(depth));
        sb.append(texts[25]);
        sb.append(name);
        sb.append(texts[19]);

        sb.append(indent(depth));
        sb.append(texts[18]);
        sb.append(texts[14]);
        // The tag is written in hexadecimal without padding or prefix: tag 256 appears as 100 and
        // tag 0x9000 as 9000.
        sb.append(Integer.toHexString(tag));
        sb.append(texts[9]);

        // count, defaultValue and flags are written only when non-zero, so 0 leaves no element
        // while -1 is written as -1.
        if (count != 0) {
            sb.append(indent(depth));
            sb.append(texts[11]);
            sb.append(count);
            sb.append(texts[20]);
        }
        if (defaultValue != 0) {
            sb.append(indent(depth));
            sb.append(texts[17]);
            sb.append(defaultValue);
            sb.append(texts[26]);

        }
        // stringValue is written only when it is set and non-empty; for descriptions built without
        // a text argument it stays null.
        if (stringValue != null && stringValue.length() > 0) {
            sb.append(indent(depth));
            sb.append(texts[7]);
            sb.append(stringValue);
            sb.append(texts[28]);
        }
        // flags is written as the decimal number of its stored bits.
        if (flags != 0) {
            sb.append(indent(depth));
            sb.append(texts[2]);
            sb.append(flags);
            sb.append(texts[3]);
        }
        sb.append(indent(depth));
        sb.append(texts[27]);

        depth++;
        // One element per allowed type, holding the numeric type code rather than the matching
        // name from typeNames.
        for (int i = 0; i < types.length; i++) {
            sb.append(indent(depth));
            sb.append(texts[16]);
            sb.append(types[i]);
            sb.append(texts[22]);
        }
        depth--;
        sb.append(indent(depth));
        sb.append(texts[6]);

        // The list is skipped when valueIds is null or empty; inside, labels is read at the same
        // index as valueIds.
        if (valueIds != null && valueIds.length > 0) {
            sb.append(indent(depth));
            sb.append(texts[21]);
            depth++;
            for (int i = 0; i < valueIds.length; i++) {
                sb.append(indent(depth));
                sb.append(texts[8]);
                // Each pair nests one level deeper, and depth is restored right after it so the
                // next pair opens at the same level.
                depth++;
                sb.append(indent(depth));
                sb.append(texts[13]);
                sb.append(valueIds[i]);
                sb.append(texts[24]);
                sb.append(indent(depth));
                sb.append(texts[23]);
                sb.append(labels[i]);
                sb.append(texts[15]);
                depth--;
                sb.append(indent(depth));
                sb.append(texts[5]);
            }

            // Both nesting levels opened for the value list are closed before the outer element is
            // finished at depth 1.
            depth--;
            sb.append(indent(depth));
            sb.append(texts[12]);
        }
        depth--;
        sb.append(indent(depth));
        sb.append(texts[4]);
        // This last indent leaves the text ending in a newline and a single tab.
        sb.append(indent(depth));
        String xml = sb.toString();
        // When AbstractChunk.guard is non-zero, this class's own guard counter goes up by one per
        // call; the returned string is the same either way.
        if (AbstractChunk.guard != 0) {
            guard++;
        }
        return xml;
    }

    //*************************************************************************
    // Hashtable operations
    //*************************************************************************

    void register(IFDEntryMeta meta) {
        // Instance method forwarding to the static indexMeta; it is not final, so a subclass in
        // this package can override it, and the constructor calls it on the object being built.
        indexMeta(meta);
    }

    /**
     * Indexes by both name and tag. Hashtable rejects null keys, so a description with a null name
     * throws NullPointerException here, and a later description with an equal name or tag replaces
     * the earlier one. getMeta builds a fresh MutableInteger for each tag lookup, so it finds
     * entries only if MutableInteger's equals and hashCode compare by value.
     */
    static void indexMeta(IFDEntryMeta meta) {
        metasByName.put(meta.name, meta);
        metasByTag.put(new MutableInteger(meta.tag), meta);
    }

    //*************************************************************************
    // statics and constants
    //*************************************************************************
    public static final IFDEntryMeta UNKNOWN = new SimpleEntryMeta(decodeString(xorChars("")), -1, -1);


    /**
     * From here on each constant registers itself as it is built, in declaration order. Here the
     * value ids 0 to 7 pair with the eight labels by position, with count 1 and default 0.
     */
    public static final IFDEntryMeta NEW_SUBFILE_TYPE = new IFDEntryMeta(decodeString(xorChars("")), 0xfe, LONG, 1, 0,
            new int[]{0, 1, 2, 3, 4, 5, 6, 7},
            new String[]{decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))});

    public static final IFDEntryMeta SUBFILE_TYPE = new IFDEntryMeta(decodeString(xorChars("")), 0xff, SHORT, 1, 0,
            new int[]{1, 2, 3},
            new String[]{decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))});

    /**
     * IMAGE_WIDTH and IMAGE_LENGTH accept either SHORT or LONG through the shared shortOrLongTypes
     * array.
     */
    public static final IFDEntryMeta IMAGE_WIDTH = new IFDEntryMeta(decodeString(xorChars("")), 256, shortOrLongTypes, 1, new TagFlags(2));

    public static final IFDEntryMeta IMAGE_LENGTH = new IFDEntryMeta(decodeString(xorChars("")), 257, shortOrLongTypes, 1, new TagFlags(2));

    public static final IFDEntryMeta BITS_PER_SAMPLE = new IFDEntryMeta(decodeString(xorChars("")), 258, SHORT, new TagFlags(2));

    public static final IFDEntryMeta COMPRESSION = new IFDEntryMeta(decodeString(xorChars("")), 259, SHORT, 1, 1,
            new int[]{},
            new String[]{decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))}, new TagFlags(2));

    /**
     * Value ids need not be contiguous: 0x8023 comes after 8 and pairs with the ninth label, while
     * 7 has no label, so getDesription(7) returns the fallback.
     */
    public static final IFDEntryMeta PHOTOMETRIC_INTERPRETATION = new IFDEntryMeta(decodeString(xorChars("")), 262, SHORT, 1, 0,
            new int[]{0, 1, 2, 3, 4, 5, 6, 8, 0x8023},
            new String[]{decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))},
            new TagFlags(2));

    public static final IFDEntryMeta TRESHHOLDING = new IFDEntryMeta(decodeString(xorChars("")), 263, SHORT, 1, 1,
            new int[]{1, 2, 3},
            new String[]{decodeString(xorChars("")), decodeString(xorChars("")),
                         decodeString(xorChars(""))});

    public static final IFDEntryMeta CELL_WIDTH = new IFDEntryMeta(decodeString(xorChars("")), 264, SHORT, 1);

    public static final IFDEntryMeta CELL_LENGTH = new IFDEntryMeta(decodeString(xorChars("")), 265, SHORT, 1);

    public static final IFDEntryMeta FILL_ORDER = new IFDEntryMeta(decodeString(xorChars("")), 266, SHORT, 1, 1,
            new int[]{1, 2},
            new String[]{decodeString(xorChars("")), decodeString(xorChars(""))});

    public static final IFDEntryMeta T4_OPTIONS = new IFDEntryMeta(decodeString(xorChars("")), 292, LONG, 1);
    public static final IFDEntryMeta T6_OPTIONS = new IFDEntryMeta(decodeString(xorChars("")), 293, LONG, 1);

    public static final IFDEntryMeta IMAGE_DESCRIPTION = new IFDEntryMeta(decodeString(xorChars("")), 270, ASCII, new TagFlags(1));
    public static final IFDEntryMeta MAKE = new IFDEntryMeta(decodeString(xorChars("")), 271, ASCII, new TagFlags(1));
    public static final IFDEntryMeta MODEL = new IFDEntryMeta(decodeString(xorChars("")), 272, ASCII, new TagFlags(1));
    public static final IFDEntryMeta STRIP_OFFSETS = new IFDEntryMeta(decodeString(xorChars("")), 273, shortOrLongTypes, -1);
    public static final IFDEntryMeta ORIENTATION = new IFDEntryMeta(decodeString(xorChars("")), 274, SHORT, 1, 1,
            new int[]{1, 2, 3, 4,
            5, 6, 7, 8},
            new String[]{decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars(""))});

    /**
     * Uses the five-int form, so it has a default of 1 but no value ids or labels.
     */
    public static final IFDEntryMeta SAMPLES_PER_PIXEL = new IFDEntryMeta(decodeString(xorChars("")), 277, SHORT, 1, 1);

    public static final IFDEntryMeta ROWS_PER_STRIP = new IFDEntryMeta(decodeString(xorChars("")), 278, shortOrLongTypes, 1);

    /**
     * No count is given, so count stays 0 and toXML leaves it out.
     */
    public static final IFDEntryMeta STRIP_BYTE_COUNT = new IFDEntryMeta(decodeString(xorChars("")), 279, shortOrLongTypes);

    public static final IFDEntryMeta MIN_SAMPLE_VALUE = new IFDEntryMeta(decodeString(xorChars("")), 280, SHORT);

    public static final IFDEntryMeta MAX_SAMPLE_VALUE = new IFDEntryMeta(decodeString(xorChars("")), 281, SHORT);

    public static final IFDEntryMeta X_RESOLUTION = new IFDEntryMeta(decodeString(xorChars("")), 282, RATIONAL, 1, new TagFlags(2));

    public static final IFDEntryMeta Y_RESOLUTION = new IFDEntryMeta(decodeString(xorChars("")), 283, RATIONAL, 1, new TagFlags(2));

    public static final IFDEntryMeta PLANAR_CONFIGURATION = new IFDEntryMeta(decodeString(xorChars("")), 284, SHORT, 1, 1,
            new int[]{1, 2},
            new String[]{decodeString(xorChars("")), decodeString(xorChars(""))}, new TagFlags(2));


    public static final IFDEntryMeta FREE_OFFSETS = new IFDEntryMeta(decodeString(xorChars("")), 288, LONG);
    public static final IFDEntryMeta FREE_BYTE_COUNTS = new IFDEntryMeta(decodeString(xorChars("")), 289, LONG);
    /**
     * The default 2 is one of the listed ids, so getDesription(defaultValue) yields the second
     * label; RESOLUTION_UNIT below works the same way.
     */
    public static final IFDEntryMeta GRAY_RESPONSE_UNIT = new IFDEntryMeta(decodeString(xorChars("")), 290, SHORT, 1, 2,
            new int[]{1, 2, 3, 4, 5},
            new String[]{decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))});
    public static final IFDEntryMeta GRAY_RESPONSE_CURVE = new IFDEntryMeta(decodeString(xorChars("")), 291, SHORT);
    public static final IFDEntryMeta RESOLUTION_UNIT = new IFDEntryMeta(decodeString(xorChars("")), 296, SHORT, 1, 2,
            new int[]{1, 2, 3}, new String[]{decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))}, new TagFlags(2));
    public static final IFDEntryMeta SOFTWARE = new IFDEntryMeta(decodeString(xorChars("")), 305, ASCII, new TagFlags(1));
    public static final IFDEntryMeta DATE_TIME = new DateTimeMeta(decodeString(xorChars("")), 306, 20, decodeString(xorChars("")), new TagFlags(1));

    public static final IFDEntryMeta ARTIST = new IFDEntryMeta(decodeString(xorChars("")), 315, ASCII, new TagFlags(1));
    public static final IFDEntryMeta HOST_COMPUTER = new IFDEntryMeta(decodeString(xorChars("")), 316, ASCII, new TagFlags(1));
    public static final IFDEntryMeta PREDICTOR = new IFDEntryMeta(decodeString(xorChars("")), 317, SHORT, 1, 1,
            new int[]{1, 2},
            new String[]{decodeString(xorChars("")), decodeString(xorChars(""))});
    public static final IFDEntryMeta WHITE_POINT = new IFDEntryMeta(decodeString(xorChars("")), 318, RATIONAL, 2);
    public static final IFDEntryMeta PRIMARY_CHROMATICITIES = new IFDEntryMeta(decodeString(xorChars("")), 319, RATIONAL, 6);
    public static final IFDEntryMeta TRANSFER_FUNCTION = new IFDEntryMeta(decodeString(xorChars("")), 301, SHORT);

    public static final IFDEntryMeta COLOR_MAP = new IFDEntryMeta(decodeString(xorChars("")), 320, SHORT);

    public static final IFDEntryMeta TILE_WIDTH = new IFDEntryMeta(decodeString(xorChars("")), 322, shortOrLongTypes, 1);
    public static final IFDEntryMeta TILE_LENGTH = new IFDEntryMeta(decodeString(xorChars("")), 323, shortOrLongTypes, 1);
    public static final IFDEntryMeta TILE_OFFSETS = new IFDEntryMeta(decodeString(xorChars("")), 324, LONG);
    public static final IFDEntryMeta TILE_BYTE_COUNTS = new IFDEntryMeta(decodeString(xorChars("")), 325, shortOrLongTypes);
    public static final IFDEntryMeta SUB_IFDS = new IFDEntryMeta(decodeString(xorChars("")), 330, longOrIfdTypes);
    public static final IFDEntryMeta INK_SET = new IFDEntryMeta(decodeString(xorChars("")), 332, SHORT, 1);
    public static final IFDEntryMeta INK_NAMES = new IFDEntryMeta(decodeString(xorChars("")), 333, ASCII);
    public static final IFDEntryMeta NUMBER_OF_INKS = new IFDEntryMeta(decodeString(xorChars("")), 334, SHORT, 1);
    public static final IFDEntryMeta DOT_RANGE = new IFDEntryMeta(decodeString(xorChars("")), 336, byteOrShortTypes);
    public static final IFDEntryMeta TARGET_PRINTER = new IFDEntryMeta(decodeString(xorChars("")), 337, ASCII);
    public static final IFDEntryMeta EXTRA_SAMPLES = new IFDEntryMeta(decodeString(xorChars("")), 338, SHORT, 0, 0,
            new int[]{0, 1, 2},
            new String[]{decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))});
    public static final IFDEntryMeta SAMPLE_FORMAT = new IFDEntryMeta(decodeString(xorChars("")), 339, SHORT);
    public static final IFDEntryMeta S_MIN_SAMPLE_VALUE = new IFDEntryMeta(decodeString(xorChars("")), 340, 0);
    public static final IFDEntryMeta S_MAX_SAMPLE_VALUE = new IFDEntryMeta(decodeString(xorChars("")), 341, 0);
    public static final IFDEntryMeta TRANSFER_RANGE = new IFDEntryMeta(decodeString(xorChars("")), 342, SHORT, 6);
    public static final IFDEntryMeta JPEG_SOI = new IFDEntryMeta(decodeString(xorChars("")), 513, LONG, 1);
    public static final IFDEntryMeta JPEG_DATA_LENGTH = new IFDEntryMeta(decodeString(xorChars("")), 514, LONG, 1);
    public static final IFDEntryMeta YCC_COEFFICIENTS = new IFDEntryMeta(decodeString(xorChars("")), 529, RATIONAL, 3);
    public static final IFDEntryMeta YCC_SUBSAMPLING = new IFDEntryMeta(decodeString(xorChars("")), 530, SHORT, 2);
    public static final IFDEntryMeta YCC_POSITIONING = new IFDEntryMeta(decodeString(xorChars("")), 531, SHORT, 1, 1,
            new int[]{1, 2},
            new String[]{decodeString(xorChars("")), decodeString(xorChars(""))});
    public static final IFDEntryMeta REFERENCE_BLACK_WHITE = new ArrayEntryMeta(decodeString(xorChars("")), 532, RATIONAL, 6);

    public static final IFDEntryMeta XMP = new IFDEntryMeta(decodeString(xorChars("")), 700, BYTE, new TagFlags(5));

    public static final IFDEntryMeta COPYRIGHT = new IFDEntryMeta(decodeString(xorChars("")), 33432, ASCII);
    public static final IFDEntryMeta APP13 = new IFDEntryMeta(decodeString(xorChars("")), 34377, UNDEFINED, new TagFlags(5));
    public static final IFDEntryMeta IPTC = new IFDEntryMeta(decodeString(xorChars("")), 33723, UNDEFINED, new TagFlags(5));
    public static final IFDEntryMeta IPTC2 = new IFDEntryMeta(decodeString(xorChars("")), 34152, UNDEFINED, new TagFlags(5));
    public static final IFDEntryMeta EXIF_POINTER = new PointerMeta(decodeString(xorChars("")), 34665, LONG, 1);
    public static final IFDEntryMeta GPSInfo_IFD_POINTER = new IFDEntryMeta(decodeString(xorChars("")), 34853, LONG, 1);
    public static final IFDEntryMeta INTEROPERABILITY_IFD_POINTER = new IFDEntryMeta(decodeString(xorChars("")), 40965, LONG, 1);


    // Exif IFD
    public static final IFDEntryMeta FLASH_PIX_VERSION = new FlashPixVersionMeta(decodeString(xorChars("")), 0xA000, UNDEFINED, 4, str2int(decodeString(xorChars(""))));
    /**
     * The default is the version text packed by str2int into one int, one byte per character with
     * the first character in the highest byte.
     */
    public static final IFDEntryMeta EXIF_VERSION = new ExifVersionMeta(decodeString(xorChars("")), 0x9000, UNDEFINED, 4, str2int(decodeString(xorChars(""))));
    /**
     * COLOR_SPACE pairs 1 and 0xFFFF (65535) with its two labels; getDesription compares plain
     * ints, so a value must equal 65535 exactly to get the second label.
     */
    public static final IFDEntryMeta COLOR_SPACE = new IFDEntryMeta(decodeString(xorChars("")), 0xA001, UNDEFINED, 4, 1,
            new int[]{1, 0xFFFF},
            new String[]{decodeString(xorChars("")), decodeString(xorChars(""))});
    public static final IFDEntryMeta COMPONENTS_CONFIGURATION = new ComponentsMeta(decodeString(xorChars("")), 0x9101, UNDEFINED, 4);

    public static final IFDEntryMeta COMPRESSED_BITS_PER_PIXEL = new IFDEntryMeta(decodeString(xorChars("")), 0x9102, RATIONAL, 1);
    public static final IFDEntryMeta PIXEL_X_DIMENSION = new IFDEntryMeta(decodeString(xorChars("")), 0xA002, shortOrLongTypes, 1);
    public static final IFDEntryMeta PIXEL_Y_DIMENSION = new IFDEntryMeta(decodeString(xorChars("")), 0xA003, shortOrLongTypes, 1);
    public static final IFDEntryMeta DATE_TIME_ORIGINAL = new IFDEntryMeta(decodeString(xorChars("")), 0x9003, ASCII, 20, new TagFlags(1));
    public static final IFDEntryMeta DATE_TIME_DIGITIZED = new IFDEntryMeta(decodeString(xorChars("")), 0x9004, ASCII, 20, new TagFlags(1));
    public static final IFDEntryMeta EXPOSURE_TIME = new IFDEntryMeta(decodeString(xorChars("")), 0x829A, RATIONAL, 1, new TagFlags(1));
    public static final IFDEntryMeta F_NUMBER = new IFDEntryMeta(decodeString(xorChars("")), 0x829D, RATIONAL, 1);
    /**
     * A default of -1 is written by toXML, since only 0 is left out; -1 is not among the value
     * ids, so getDesription(defaultValue) returns the fallback.
     */
    public static final IFDEntryMeta EXPOSURE_PROGRAM = new IFDEntryMeta(decodeString(xorChars("")), 0x8822, SHORT, 1, -1,
            new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8},
            new String[]{decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))},
            new TagFlags(1));
    public static final IFDEntryMeta SPECTRAL_SENSITIVITY = new IFDEntryMeta(decodeString(xorChars("")), 0x8824, ASCII, 0, new TagFlags(1));
    public static final IFDEntryMeta ISO_SPEED_RATINGS = new IFDEntryMeta(decodeString(xorChars("")), 0x8827, SHORT, 0, new TagFlags(1));
    public static final IFDEntryMeta OECF = new IFDEntryMeta(decodeString(xorChars("")), 0x8828, UNDEFINED, 0);
    public static final IFDEntryMeta ShutterSpeedValue = new IFDEntryMeta(decodeString(xorChars("")), 0x9201, SRATIONAL, 1, new TagFlags(1));


    public static final IFDEntryMeta ApertureValue = new IFDEntryMeta(decodeString(xorChars("")), 0x9202, RATIONAL, 1, new TagFlags(1));
    public static final IFDEntryMeta BrightnessValue = new IFDEntryMeta(decodeString(xorChars("")), 0x9203, SRATIONAL, 1, new TagFlags(1));
    public static final IFDEntryMeta ExposureBiasValue = new IFDEntryMeta(decodeString(xorChars("")), 0x9204, SRATIONAL, 1, new TagFlags(1));
    public static final IFDEntryMeta MaxApertureValue = new IFDEntryMeta(decodeString(xorChars("")), 0x9205, RATIONAL, 1, new TagFlags(1));
    public static final IFDEntryMeta SubjectDistance = new IFDEntryMeta(decodeString(xorChars("")), 0x9206, RATIONAL, 1, new TagFlags(1));
    /**
     * 255 follows 6 directly in the id list, so values 7 to 254 have no label.
     */
    public static final IFDEntryMeta MeteringMode = new IFDEntryMeta(decodeString(xorChars("")), 0x9207, SHORT, 1, 0,
            new int[]{0, 1, 2, 3, 4, 5, 6, 255},
            new String[]{decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))},
            new TagFlags(1));
    /**
     * The ids jump from 3 to 17 and from 22 to 255; only the listed ids get a label.
     */
    public static final IFDEntryMeta LightSource = new IFDEntryMeta(decodeString(xorChars("")), 0x9208, SHORT, 1, 0,
            new int[]{0, 1, 2, 3, 17, 18, 19, 20, 21, 22, 255},
            new String[]{decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars(""))},
            new TagFlags(1));
    public static final IFDEntryMeta Flash = new IFDEntryMeta(decodeString(xorChars("")), 0x9209, SHORT, 1, new TagFlags(1));
    public static final IFDEntryMeta FocalLength = new IFDEntryMeta(decodeString(xorChars("")), 0x920A, RATIONAL, 1, new TagFlags(1));


    public static final IFDEntryMeta FlashEnergy = new IFDEntryMeta(decodeString(xorChars("")), 0xA20B, RATIONAL, 1, new TagFlags(1));
    public static final IFDEntryMeta SpatialFrequencyResponse = new IFDEntryMeta(decodeString(xorChars("")), 0xA20C, UNDEFINED, 0, new TagFlags(1));
    public static final IFDEntryMeta FocalPlaneXResolution = new IFDEntryMeta(decodeString(xorChars("")), 0xA20E, RATIONAL, 1, new TagFlags(1));
    public static final IFDEntryMeta FocalPlaneYResolution = new IFDEntryMeta(decodeString(xorChars("")), 0xA20F, RATIONAL, 1, new TagFlags(1));
    public static final IFDEntryMeta FocalPlaneResolutionUnit = new IFDEntryMeta(decodeString(xorChars("")), 0xA210, SHORT, 1, 2,
            new int[]{1, 2, 3},
            new String[]{decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))}, new TagFlags(1));

    public static final IFDEntryMeta SubjectLocation = new IFDEntryMeta(decodeString(xorChars("")), 0xA214, SHORT, 2, new TagFlags(1));
    public static final IFDEntryMeta ExposureIndex = new IFDEntryMeta(decodeString(xorChars("")), 0xA215, RATIONAL, 1, new TagFlags(1));
    /**
     * The id list skips 6, so getDesription(6) returns the fallback.
     */
    public static final IFDEntryMeta SensingMethod = new IFDEntryMeta(decodeString(xorChars("")), 0xA217, SHORT, 1, -1,
            new int[]{1, 2, 3, 4, 5, 7, 8},
            new String[]{decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
                         decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))},
            new TagFlags(1));
    /**
     * Only the default 3 is listed, paired with a single label.
     */
    public static final IFDEntryMeta FileSource = new IFDEntryMeta(decodeString(xorChars("")), 0xA300, UNDEFINED, 1, 3,
            new int[]{3},
            new String[]{decodeString(xorChars(""))}, new TagFlags(1));
    public static final IFDEntryMeta SceneType = new IFDEntryMeta(decodeString(xorChars("")), 0xA301, UNDEFINED, 1, 1, new int[]{1}, new String[]{decodeString(xorChars(""))});
    public static final IFDEntryMeta CFAPattern = new IFDEntryMeta(decodeString(xorChars("")), 0xA302, UNDEFINED, 0);

    public static final IFDEntryMeta UserComment = new UserCommentMeta(decodeString(xorChars("")), 0x9286, UNDEFINED, 0, new TagFlags(1));


    // Exif GPS Info
    public static final IFDEntryMeta GPSVersionID = new IFDEntryMeta(decodeString(xorChars("")), 0, BYTE, 4, 2 << 24);

    /**
     * GPS reference tags use character codes as value ids, so 'N' is 78 and 'S' is 83.
     * getDesription takes an int, so a caller must pass that code, and toXML writes 78 and 83
     * rather than the letters.
     */
    public static final IFDEntryMeta GPSLatitudeRef = new IFDEntryMeta(decodeString(xorChars("")), 1, ASCII, 2, -1,
            new int[]{'N', 'S'},
            new String[]{decodeString(xorChars("")), decodeString(xorChars(""))}, new TagFlags(8));
    public static final IFDEntryMeta GPSLatitude = new IFDEntryMeta(decodeString(xorChars("")), 2, RATIONAL, 3, new TagFlags(8));

    public static final IFDEntryMeta GPSLongitudeRef = new IFDEntryMeta(decodeString(xorChars("")), 0x3, ASCII, 2, -1,
            new int[]{'E', 'W'},
            new String[]{decodeString(xorChars("")), decodeString(xorChars(""))}, new TagFlags(8));
    public static final IFDEntryMeta GPSLongitude = new IFDEntryMeta(decodeString(xorChars("")), 0x4, RATIONAL, 3, new TagFlags(8));

    /**
     * new int[1] gives a single id of 0 for the one label.
     */
    public static final IFDEntryMeta GPSAltitudeRef = new IFDEntryMeta(decodeString(xorChars("")), 0x5, BYTE, 1, 0,
            new int[1],
            new String[]{decodeString(xorChars(""))}, new TagFlags(8));
    public static final IFDEntryMeta GPSAltitude = new IFDEntryMeta(decodeString(xorChars("")), 0x6, RATIONAL, 1, new TagFlags(8));


    public static final IFDEntryMeta GPSTimeStamp = new IFDEntryMeta(decodeString(xorChars("")), 0x7, RATIONAL, 3, new TagFlags(8));
    public static final IFDEntryMeta GPSSatellites = new IFDEntryMeta(decodeString(xorChars("")), 0x8, ASCII, 0, new TagFlags(8));
    public static final IFDEntryMeta GPSStatus = new IFDEntryMeta(decodeString(xorChars("")), 0x9, ASCII, 2, -1,
            new int[]{'A', 'V'},
            new String[]{decodeString(xorChars("")), decodeString(xorChars(""))}, new TagFlags(8));
    public static final IFDEntryMeta GPSMeasureMode = new IFDEntryMeta(decodeString(xorChars("")), 0xA, ASCII, 2, -1,
            new int[]{'2', '3'},
            new String[]{decodeString(xorChars("")), decodeString(xorChars(""))},
            new TagFlags(8));
    public static final IFDEntryMeta GPSDOP = new IFDEntryMeta(decodeString(xorChars("")), 0xB, RATIONAL, 1, new TagFlags(8));
    /**
     * The default 'K' is stored as 75 and written by toXML as 75.
     */
    public static final IFDEntryMeta GPSSpeedRef = new IFDEntryMeta(decodeString(xorChars("")), 0xC, ASCII, 2, 'K',
            new int[]{'K', 'M', 'N'},
            new String[]{decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))}, new TagFlags(8));
    public static final IFDEntryMeta GPSSpeed = new IFDEntryMeta(decodeString(xorChars("")), 0xD, RATIONAL, 1, new TagFlags(8));
    public static final IFDEntryMeta GPSTrackRef = new IFDEntryMeta(decodeString(xorChars("")), 0xE, ASCII, 2, 'T',
            new int[]{'T', 'M'},
            new String[]{decodeString(xorChars("")), decodeString(xorChars(""))}, new TagFlags(8));
    public static final IFDEntryMeta GPSTrack = new IFDEntryMeta(decodeString(xorChars("")), 0xF, RATIONAL, 1, new TagFlags(8));
    public static final IFDEntryMeta GPSImgDirectionRef = new IFDEntryMeta(decodeString(xorChars("")), 0x10, ASCII, 2, 'T',
            new int[]{'T', 'M'},
            new String[]{decodeString(xorChars("")), decodeString(xorChars(""))}, new TagFlags(8));
    public static final IFDEntryMeta GPSImgDirection = new IFDEntryMeta(decodeString(xorChars("")), 0x11, RATIONAL, 1, new TagFlags(8));
    public static final IFDEntryMeta GPSMapDatum = new IFDEntryMeta(decodeString(xorChars("")), 0x12, ASCII, 0, new TagFlags(8));
    public static final IFDEntryMeta GPSDestLatitudeRef = new IFDEntryMeta(decodeString(xorChars("")), 0x13, ASCII, 2, -1,
            new int[]{'N', 'S'},
            new String[]{decodeString(xorChars("")), decodeString(xorChars(""))}, new TagFlags(8));
    public static final IFDEntryMeta GPSDestLatitude = new IFDEntryMeta(decodeString(xorChars("")), 0x14, RATIONAL, 3, new TagFlags(8));
    public static final IFDEntryMeta GPSDestLongitudeRef = new IFDEntryMeta(decodeString(xorChars("")), 0x15, ASCII, 2, -1,
            new int[]{'E', 'W'},
            new String[]{decodeString(xorChars("")), decodeString(xorChars(""))}, new TagFlags(8));
    public static final IFDEntryMeta GPSDestLongitude = new IFDEntryMeta(decodeString(xorChars("")), 0x16, ASCII, 3, new TagFlags(8));
    public static final IFDEntryMeta GPSDestBearingRef = new IFDEntryMeta(decodeString(xorChars("")), 0x17, ASCII, 2, 'T',
            new int[]{'T', 'M'},
            new String[]{decodeString(xorChars("")), decodeString(xorChars(""))}, new TagFlags(8));
    public static final IFDEntryMeta GPSDestBearing = new IFDEntryMeta(decodeString(xorChars("")), 0x18, RATIONAL, 1, new TagFlags(8));
    public static final IFDEntryMeta GPSDestDistanceRef = new IFDEntryMeta(decodeString(xorChars("")), 0x19, ASCII, 2, 'K',
            new int[]{'K', 'M', 'N'},
            new String[]{decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))}, new TagFlags(8));
    public static final IFDEntryMeta GPSDestDistance = new IFDEntryMeta(decodeString(xorChars("")), 0x1A, ASCII, 1, new TagFlags(8));


    public static final IFDEntryMeta JPEGTables = new IFDEntryMeta(decodeString(xorChars("")), 347, UNDEFINED, -1);

    public static final IFDEntryMeta DocumentName = new IFDEntryMeta(decodeString(xorChars("")), 617, ASCII, new TagFlags(1));
    public static final IFDEntryMeta PageName = new IFDEntryMeta(decodeString(xorChars("")), 645, ASCII, new TagFlags(1));
    public static final IFDEntryMeta PageNumber = new IFDEntryMeta(decodeString(xorChars("")), 297, SHORT, 2, new TagFlags(1));

    public static final IFDEntryMeta XPosition = new IFDEntryMeta(decodeString(xorChars("")), 646, RATIONAL, 1, new TagFlags(1));
    public static final IFDEntryMeta YPosition = new IFDEntryMeta(decodeString(xorChars("")), 647, RATIONAL, 1, new TagFlags(1));

    public static final IFDEntryMeta T4Options = new IFDEntryMeta(decodeString(xorChars("")), 658, LONG, 1, 0,
            new int[]{0, 1, 2, 3, 4, 5, 6, 7},
            new String[]{decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))});
    public static final IFDEntryMeta T6Options = new IFDEntryMeta(decodeString(xorChars("")), 659, LONG, 1, 0,
            new int[]{0, 3},
            new String[]{"", decodeString(xorChars(""))});


//*****************************************
// DNG
//*****************************************
    public static final IFDEntryMeta CFARepeatPatternDIM = new IFDEntryMeta(decodeString(xorChars("")), 33421, SHORT, 2);
    public static final IFDEntryMeta NEFCFAPattern = new IFDEntryMeta(decodeString(xorChars("")), 33422, BYTE, 4);
    public static final IFDEntryMeta NEFSensingMethod = new IFDEntryMeta(decodeString(xorChars("")), 37399, BYTE, 4);

    public static final IFDEntryMeta DNGVersion = new IFDEntryMeta(decodeString(xorChars("")), 50706, BYTE, 4);
    public static final IFDEntryMeta DNGBackwardVersion = new IFDEntryMeta(decodeString(xorChars("")), 50707, BYTE, 4);
    public static final IFDEntryMeta UniqueCameraModel = new IFDEntryMeta(decodeString(xorChars("")), 50708, ASCII);
    public static final IFDEntryMeta LocalizedCameraModel = new IFDEntryMeta(decodeString(xorChars("")), 50709, ASCII);
    public static final IFDEntryMeta CFAPlaneColor = new IFDEntryMeta(decodeString(xorChars("")), 50710, BYTE);
    public static final IFDEntryMeta CFALayout = new IFDEntryMeta(decodeString(xorChars("")), 50711, SHORT, 1, 1,
            new int[]{1, 2, 3, 4, 5},
            new String[]{decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars(""))});

    public static final IFDEntryMeta LinearizationTable = new IFDEntryMeta(decodeString(xorChars("")), 50712, SHORT);
    public static final IFDEntryMeta BlackLevelRepeatDim = new IFDEntryMeta(decodeString(xorChars("")), 50713, SHORT, 2);
    /**
     * BlackLevel, DefaultCropOrigin and DefaultCropSize accept SHORT, LONG or RATIONAL through the
     * shared shortLongRationalTypes array.
     */
    public static final IFDEntryMeta BlackLevel = new IFDEntryMeta(decodeString(xorChars("")), 50714, shortLongRationalTypes);
    public static final IFDEntryMeta BlackLevelDeltaH = new IFDEntryMeta(decodeString(xorChars("")), 50715, SRATIONAL);
    public static final IFDEntryMeta BlackLevelDeltaV = new IFDEntryMeta(decodeString(xorChars("")), 50716, SRATIONAL);
    public static final IFDEntryMeta WhiteLevel = new IFDEntryMeta(decodeString(xorChars("")), 50717, shortOrLongTypes);

    public static final IFDEntryMeta DefaultScale = new IFDEntryMeta(decodeString(xorChars("")), 50718, RATIONAL, 2);
    public static final IFDEntryMeta BestQualityScale = new IFDEntryMeta(decodeString(xorChars("")), 50780, RATIONAL, 1);
    public static final IFDEntryMeta DefaultCropOrigin = new IFDEntryMeta(decodeString(xorChars("")), 50719, shortLongRationalTypes, 2);
    public static final IFDEntryMeta DefaultCropSize = new IFDEntryMeta(decodeString(xorChars("")), 50720, shortLongRationalTypes, 2);
    public static final IFDEntryMeta CalibrationIlluminant1 = new IFDEntryMeta(decodeString(xorChars("")), 50778, SHORT, 1);
    public static final IFDEntryMeta CalibrationIlluminant2 = new IFDEntryMeta(decodeString(xorChars("")), 50779, SHORT, 1);
    public static final IFDEntryMeta ColorMatrix1 = new IFDEntryMeta(decodeString(xorChars("")), 50721, SRATIONAL);
    public static final IFDEntryMeta ColorMatrix2 = new IFDEntryMeta(decodeString(xorChars("")), 50722, SRATIONAL);
    public static final IFDEntryMeta CameraCalibration1 = new IFDEntryMeta(decodeString(xorChars("")), 50723, SRATIONAL);
    public static final IFDEntryMeta CameraCalibration2 = new IFDEntryMeta(decodeString(xorChars("")), 50724, SRATIONAL);
    public static final IFDEntryMeta ReductionMatrix1 = new IFDEntryMeta(decodeString(xorChars("")), 50725, SRATIONAL);
    public static final IFDEntryMeta ReductionMatrix2 = new IFDEntryMeta(decodeString(xorChars("")), 50726, SRATIONAL);
    public static final IFDEntryMeta AnalogBalance = new IFDEntryMeta(decodeString(xorChars("")), 50727, RATIONAL);
    /**
     * AsShotNeutral accepts SHORT or RATIONAL through shortOrRationalTypes.
     */
    public static final IFDEntryMeta AsShotNeutral = new IFDEntryMeta(decodeString(xorChars("")), 50728, shortOrRationalTypes);
    public static final IFDEntryMeta AsShotWhiteXY = new IFDEntryMeta(decodeString(xorChars("")), 50729, RATIONAL, 2);
    public static final IFDEntryMeta BaselineExposure = new IFDEntryMeta(decodeString(xorChars("")), 50730, SRATIONAL, 1);
    public static final IFDEntryMeta BaselineNoise = new IFDEntryMeta(decodeString(xorChars("")), 50731, RATIONAL, 1);
    public static final IFDEntryMeta BaselineSharpness = new IFDEntryMeta(decodeString(xorChars("")), 50732, RATIONAL, 1);
    public static final IFDEntryMeta BayerGreenSplit = new IFDEntryMeta(decodeString(xorChars("")), 50733, LONG, 1);

    public static final IFDEntryMeta LinearResponseLimit = new IFDEntryMeta(decodeString(xorChars("")), 50734, RATIONAL, 1);
    public static final IFDEntryMeta CameraSerialNumber = new IFDEntryMeta(decodeString(xorChars("")), 50735, ASCII);
    public static final IFDEntryMeta LensInfo = new IFDEntryMeta(decodeString(xorChars("")), 50736, RATIONAL, 4);
    public static final IFDEntryMeta ChromaBlurRadius = new IFDEntryMeta(decodeString(xorChars("")), 50737, RATIONAL, 1);
    public static final IFDEntryMeta AntiAliasStrength = new IFDEntryMeta(decodeString(xorChars("")), 50738, RATIONAL, 1);
    public static final IFDEntryMeta DNGPrivateData = new IFDEntryMeta(decodeString(xorChars("")), 50740, BYTE, 1);
    public static final IFDEntryMeta MakerNoteSafety = new IFDEntryMeta(decodeString(xorChars("")), 50741, SHORT, 1);

    public static final IFDEntryMeta RAWImageName = new IFDEntryMeta(decodeString(xorChars("")), 50827, BYTE);
    public static final IFDEntryMeta RAWImage = new IFDEntryMeta(decodeString(xorChars("")), 50828, UNDEFINED);

//*****************************************
// DNG
//*****************************************

    public static final IFDEntryMeta MakerNote = new IFDEntryMeta(decodeString(xorChars("")), 37500, UNDEFINED);

    /**
     * Tag lookup. A miss returns UNKNOWN, so after class initialisation callers never receive
     * null. A new MutableInteger is built on each call as the search key.
     */
    public static IFDEntryMeta getMeta(int tag) {
        IFDEntryMeta meta = (IFDEntryMeta) metasByTag.get(new MutableInteger(tag));
        if (meta == null) {
            meta = UNKNOWN;
        }
        return meta;
    }

    /**
     * Name lookup with the same UNKNOWN fallback; a null name makes Hashtable.get throw
     * NullPointerException.
     */
    public static IFDEntryMeta getMeta(String name) {
        IFDEntryMeta meta = (IFDEntryMeta) metasByName.get(name);
        if (meta == null) {
            meta = UNKNOWN;
        }
        return meta;
    }


    /**
     * Counter raised by toXML whenever AbstractChunk.guard is non-zero; nothing in this class
     * reads it.
     */
    public static int guard;

    /**
     * Packs the bytes of val, encoded in the platform default charset, into an int, first byte
     * highest: bytes 0x41 0x42 give (0x41 << 8) | 0x42 = 0x4142. The & 0xFF keeps a negative byte
     * from filling the upper bits with ones; with more than four bytes, the earliest ones are
     * shifted out of the int.
     */
    protected static final int str2int(String val) {
        byte[] bytes = val.getBytes();
        int result = 0;
        for (int i = 0; i < bytes.length; i++) {
            result =  result  << 8  | bytes[i] & 0xFF;
        }
        return result;
    }

    /**
     * Inverse of str2int for four bytes: byte i takes bits 24 - 8i to 31 - 8i, so 0x41424344 gives
     * 0x41, 0x42, 0x43, 0x44, turned into text with the platform default charset. A value packed
     * from two bytes, such as 0x4142, comes back with two leading zero bytes.
     */
    protected static String int2str(int val) {
        byte[] bytes = new byte[4];

        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((val >> (8 * (bytes.length - 1 - i))) & 0xFF);
        }
        return new String(bytes);
    }

    // strings of one char get that char masked; longer and empty ones stay as they are
    private static char[] xorChars(String txt) {
        // toCharArray returns a fresh array, so the in-place changes made here and in decodeString
        // never touch the literal.
        char[] result = txt.toCharArray();
        // The loop body runs once: any length other than 1 returns the array untouched, and for a
        // one-char array the condition is false, so control falls through to the mask.
        do {
            if (result.length != 1) {
                return result;
            }
        } while (result.length == 0);
        // decodeString later XORs position 0 with 116, so a one-char input ends up as c ^ 13 ^
        // 116.
        result[0] = (char) (13 ^ result[0]);
        return result;
    }

    // xors every char with a key cycling through five values
    private static String decodeString(char[] xored) {
        // k is the position modulo 5 and picks the key: 116, 2, 120 and 18 for k 0 to 3, while k 4
        // takes the default branch and keeps 13. So position 5 uses 116 again and position 9 uses
        // 13.
        int k = 0;
        int h = xored.length;
        int i = 0;
        while (i < h) {
            int key = 13;
            switch (k) {
                default:
                    break;

                case 0:
                    key = 116;
                    break;

                case 1:
                    key = 2;
                    break;

                case 2:
                    key = 120;
                    break;

                case 3:
                    key = 18;
                    break;
            }
            // The array is changed in place; XOR with the same key twice restores a char, so
            // passing an array through twice gives back its original content.
            xored[i] = (char) (xored[i] ^ key);
            i++;
            k = (k + 1) % 5;
        }
        // intern() returns the pooled String instance, so equal results share one object.
        return (new String(xored)).intern();
    }

    /**
     * Markup pieces for toXML and the separator and cut marker for joinValues, read by index. It
     * is assigned only after every constant above has been constructed, so toXML, toString and
     * joinValues need class initialisation to have finished before they run.
     */
    private static String[] texts = {decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))};
}
