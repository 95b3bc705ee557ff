package app.icons;

/**
 * Drawable resources the screens read under these names.
 */
public final class IconRes {
  private IconRes() {}

  public static final int ic_text_multi = app.R.drawable.ic_text_multi;
  public static final int ic_text_picture = app.R.drawable.ic_text_picture;
  public static final int ic_text_post = app.R.drawable.ic_text_post;
  public static final int ic_text_video = app.R.drawable.ic_text_video;
}
