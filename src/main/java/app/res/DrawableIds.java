/*
 * Re-exports drawable resource ids as constants, so callers refer to these names instead of app.R.
 */
package app.res;

/**
 * Drawable resources the screens read under these names.
 */
public final class DrawableIds {
  /**
   * The private constructor keeps this class a holder of constants only.
   */
  private DrawableIds() {}

  /**
   * Each constant takes the id of the drawable with the same name.
   */
  public static final int drawableIdA = app.R.drawable.drawableIdA;
  public static final int drawableIdB = app.R.drawable.drawableIdB;
  public static final int drawableIdC = app.R.drawable.drawableIdC;
  public static final int drawableIdD = app.R.drawable.drawableIdD;
  /**
   * The icon constants likewise map one to one to drawables of the same name.
   */
  public static final int imageIcon = app.R.drawable.imageIcon;
  public static final int imageVideoIcon = app.R.drawable.imageVideoIcon;
  public static final int textIcon = app.R.drawable.textIcon;
  public static final int videoIcon = app.R.drawable.videoIcon;
}
