/*
 * Holds one int identifier constant, which Java inlines wherever it is read.
 */
package app.res.layout;

public final class ResourceIdsExtra {

    public static final int singleId = 2131165490;
}
