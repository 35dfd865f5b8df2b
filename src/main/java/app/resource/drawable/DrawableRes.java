/*
 * Holds three drawable resource identifiers as int constants, one for each icon size.
 */
package app.resource.drawable;

public final class DrawableRes {
    public static final int ICON_LARGE = 2131231167;
    public static final int ICON_MEDIUM = 2131231087;
    public static final int ICON_SMALL = 2131230894;
}
