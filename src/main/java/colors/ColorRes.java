/*
 * Gives the screens fixed names for the module's colour resource ids, each constant copied from
 * app.R.color under the same name. The values are resource ids, not colours, so a Context must
 * resolve them.
 */
package colors;

/**
 * Colour resources the screens read under these names.
 */
public final class ColorRes {
  /**
   * The private constructor keeps this holder of constants from being instantiated.
   */
  private ColorRes() {}

  public static final int bottomBarBackgroundColor = app.R.color.bottomBarBackgroundColor;
  public static final int buttonColor = app.R.color.buttonColor;
  public static final int buttonGradientColor = app.R.color.buttonGradientColor;
  public static final int defaultColor = app.R.color.defaultColor;
  public static final int disableBackgroundColor = app.R.color.disableBackgroundColor;
  public static final int inActiveColor = app.R.color.inActiveColor;
  public static final int scrubberColor = app.R.color.scrubberColor;
  public static final int tabBarColor = app.R.color.tabBarColor;
  public static final int textAccentColor = app.R.color.textAccentColor;
  public static final int textPrimaryColor = app.R.color.textPrimaryColor;
}
