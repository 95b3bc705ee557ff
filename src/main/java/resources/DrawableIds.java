/*
 * Republishes drawable ids from app.R. Each field holds the int of the app.R.drawable entry with
 * the same name, upper-case names first, then camelCase ones.
 */
package resources;

/**
 * Drawable resources the screens read under these names.
 */
public final class DrawableIds {
  /**
   * Private: the class only carries static ids, and nothing here instantiates it.
   */
  private DrawableIds() {}

  public static final int BOTH_ICON = app.R.drawable.BOTH_ICON;
  public static final int COMMENT_ICON = app.R.drawable.COMMENT_ICON;
  public static final int DELETED_ICON = app.R.drawable.DELETED_ICON;
  public static final int IMAGE_ICON = app.R.drawable.IMAGE_ICON;
  public static final int LIKE_ICON = app.R.drawable.LIKE_ICON;
  public static final int SHARE_ICON = app.R.drawable.SHARE_ICON;
  public static final int VIDEO_ICON = app.R.drawable.VIDEO_ICON;
  public static final int facebookUnlinked = app.R.drawable.facebookUnlinked;
  public static final int instagramLinked = app.R.drawable.instagramLinked;
  public static final int instagramUnlinked = app.R.drawable.instagramUnlinked;
}
