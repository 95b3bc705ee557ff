/*
 * Holds two int identifier constants, which Java inlines into each class that reads them.
 */
package app.res.layout;

public final class ResourceIds {

    public static final int primaryId = 2131100499;

    public static final int secondaryId = 2131100504;
}
