/*
 * Integer identifiers for the enter and exit animation resources.
 */
package app.resources.ids;

public final class AnimationIds {
    public static final int enterAnimation = 2131427398;
    public static final int exitAnimation = 2131427399;
}
