/*
 * Aliases drawable resources for the screens, each constant equal to the app.R.drawable field of
 * the same name. The class only holds static ints and has no behaviour.
 */
package app.res.layout;

/**
 * Drawable resources the screens read under these names.
 */
public final class ResourceValues {
  private ResourceValues() {}

  public static final int avatarPlaceholder = app.R.drawable.avatarPlaceholder;
  public static final int bodyBackground = app.R.drawable.bodyBackground;
  public static final int bodySelectedBackground = app.R.drawable.bodySelectedBackground;
  public static final int footerBackground = app.R.drawable.footerBackground;
  public static final int footerSecondBackground = app.R.drawable.footerSecondBackground;
  /**
   * There are five rank backgrounds: first, second and third place, a plain one and a selected
   * one. Nothing here chooses among them; that is left to the screens.
   */
  public static final int rankBackground = app.R.drawable.rankBackground;
  public static final int rankFirstBackground = app.R.drawable.rankFirstBackground;
  public static final int rankSecondBackground = app.R.drawable.rankSecondBackground;
  public static final int rankSelectedBackground = app.R.drawable.rankSelectedBackground;
  public static final int rankThirdBackground = app.R.drawable.rankThirdBackground;
  public static final int thumbnailPlaceholder = app.R.drawable.thumbnailPlaceholder;
}
