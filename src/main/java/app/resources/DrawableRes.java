package app.resources;

/**
 * Drawable resources the screens read under these names.
 */
public final class DrawableRes {
  private DrawableRes() {}

  public static final int liked = app.R.drawable.liked;
  public static final int unliked = app.R.drawable.unliked;
}
