package app.resources;

/**
 * String resources the screens read under these names.
 */
public final class StringRes {
  private StringRes() {}

  public static final int follow = app.R.string.follow;
  public static final int following = app.R.string.following;
}
