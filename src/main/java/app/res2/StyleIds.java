package app.res2;

/** Resource ID constants. */
public final class StyleIds {

  /**
   * Assigned in a static block, so it is not a compile-time constant and is not inlined into
   * callers.
   */
  public static final int titleStyle;
  static {
    titleStyle = 2132083144;
  }
}
