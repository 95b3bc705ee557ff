package app.resources;

/**
 * String resources the screens read under these names.
 */
public final class StringIds {
  private StringIds() {}

  public static final int followText = app.R.string.followText;
  public static final int followingText = app.R.string.followingText;
}
