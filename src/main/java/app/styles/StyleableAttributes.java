/*
 * Holds five constant groups of integer attribute identifiers as static arrays, each listing its
 * values in ascending order.
 */
package app.styles;

/** Наборы идентификаторов атрибутов разметки. */
public abstract class StyleableAttributes
{
    /**
     * Five values; the first also opens fifthAttrIds, so these two groups overlap.
     */
    public static final int[] firstAttrIds = {
            16843173,
            16843551,
            16844359,
            2130903089,
            2130903689
    };

    /**
     * Seven consecutive values.
     */
    public static final int[] secondAttrIds = {
            2130903572,
            2130903573,
            2130903574,
            2130903575,
            2130903576,
            2130903577,
            2130903578
    };

    /**
     * Ten values: five smaller ones, then five from the larger range.
     */
    public static final int[] thirdAttrIds = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130903570,
            2130903579,
            2130903580,
            2130903581,
            2130904314
    };

    /**
     * Twelve values, all from the smaller range.
     */
    public static final int[] fourthAttrIds = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    /**
     * Two values; the first repeats the first entry of firstAttrIds.
     */
    public static final int[] fifthAttrIds = {
            16843173,
            16844052
    };
}
