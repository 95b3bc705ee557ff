package resources;

/**
 * String resources the presentation views read under these names.
 */
public final class StringRes {
  private StringRes() {}

  public static final int read_more = app.R.string.read_more;
  public static final int read_less = app.R.string.read_less;
}
