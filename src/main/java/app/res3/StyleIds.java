/*
 * Two style resource identifiers kept as compile-time int constants, inlined wherever referenced.
 */
package app.res3;

public final class StyleIds {
  public static final int styleMain = 2132084112;

  public static final int styleAlt = 2132084113;
}
