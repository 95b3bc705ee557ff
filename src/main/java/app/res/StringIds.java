package app.res;

/**
 * String resources the screens read under these names.
 */
public final class StringIds {
  private StringIds() {}

  public static final int followers = app.R.string.followers;
  public static final int hashtagLabel = app.R.string.hashtagLabel;
  public static final int videosLabel = app.R.string.videosLabel;
  public static final int viewsLabel = app.R.string.viewsLabel;
}
