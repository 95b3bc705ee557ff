package oj;

/**
 * Drawable resources the screens read under these names.
 */
public final class DrawableIds {
  private DrawableIds() {}

  public static final int imageContentIcon = app.R.drawable.imageContentIcon;
  public static final int imageVideoIcon = app.R.drawable.imageVideoIcon;
  public static final int videoContentIcon = app.R.drawable.videoContentIcon;
}
