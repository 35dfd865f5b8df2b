/*
 * Holds arrays of attribute resource identifiers and int index constants, in the form used when
 * reading styled attributes. The arrays are grouped under ordinal names and list their ids in
 * ascending order, and the STYLE_ constants are zero-based positions.
 */
package app.resource.drawable;

public final class StyleableRes {
    public static final int[] ATTRS_FIFTH = {16842755, 16842961};
    public static final int[] ATTRS_FIRST = {16843173, 16843551, 16844359, 2130903084,
            2130903619};
    public static final int[] ATTRS_FOURTH = {16842755, 16842960, 16842961};
    public static final int[] ATTRS_SECOND = {2130903523, 2130903524, 2130903525, 2130903526,
            2130903527, 2130903528, 2130903529};
    public static final int[] ATTRS_SEVENTH = {16843173, 16844052};
    public static final int[] ATTRS_SIXTH = {16843165, 16843166, 16843169, 16843170, 16843171,
            16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ATTRS_THIRD = {16844082, 16844083, 16844095, 16844143, 16844144,
            2130903521, 2130903530, 2130903531, 2130903532, 2130904172};
    /**
     * For example, STYLE_THIRD is 2, so it selects the third entry of the array it is used with;
     * with ATTRS_THIRD that entry is 16844095.
     */
    public static final int STYLE_FIFTH = 1;
    public static final int STYLE_FIRST = 0;
    public static final int STYLE_FOURTH = 0;
    public static final int STYLE_SECOND = 1;
    public static final int STYLE_THIRD = 2;
}
