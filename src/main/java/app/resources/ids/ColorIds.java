/*
 * Integer identifiers for the primary, accent, surface and text color resources.
 */
package app.resources.ids;

public final class ColorIds {
    public static final int primaryColor = 2131100475;
    public static final int accentColor = 2131100504;
    public static final int surfaceColor = 2131100506;
    public static final int textColor = 2131100526;
}
