package strings;

/**
 * String resources the screens read under these names.
 */
public final class StringRes {
  private StringRes() {}

  public static final int OFFLINE_CHECK = app.R.string.OFFLINE_CHECK;
}
