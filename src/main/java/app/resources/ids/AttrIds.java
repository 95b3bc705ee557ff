/*
 * Holds one integer constant identifying a theme attribute resource.
 */
package app.resources.ids;

public final class AttrIds {
    public static final int themeAttr = 2130772024;
}
