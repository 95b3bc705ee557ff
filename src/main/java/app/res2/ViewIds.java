/*
 * Holds two view ID constants, each assigned once in static blocks.
 */
package app.res2;

/** Resource ID constants. */
public final class ViewIds {

  public static final int primaryId;

  static {
    primaryId = 2131231516;
  }

  public static final int secondaryId;

  static {
    secondaryId = 2131231571;
  }
}
