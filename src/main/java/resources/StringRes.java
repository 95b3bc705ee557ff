package resources;

/**
 * String resources the presentation views read under these names.
 */
public final class StringRes {
  private StringRes() {}

  public static final int read_more = app.R.string.read_more;
  public static final int read_less = app.R.string.read_less;

  // Names the screens read, pointing at the app's resources.
  public static final int collapseLabel = app.R.string.collapseLabel;
  public static final int ellipsis = app.R.string.ellipsis;
  public static final int expandLabel = app.R.string.expandLabel;
}
