package app.res2;

/**
 * String resources the screens read under these names.
 */
public final class StringIds {
  private StringIds() {}

  public static final int today = app.R.string.today;
  public static final int yesterday = app.R.string.yesterday;
}
