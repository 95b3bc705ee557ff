/*
 * Holds one integer constant identifying the default style resource.
 */
package app.resources.ids;

public final class StyleIds {
    public static final int defaultStyle = 2132083144;
}
