package resources;

/**
 * Colour resources the screens read under these names.
 */
public final class ColorIds {
  private ColorIds() {}

  public static final int colorDisabled = app.R.color.colorDisabled;
  public static final int colorEnabled = app.R.color.colorEnabled;
  public static final int colorLink = app.R.color.colorLink;
  public static final int crop_toolbar = app.R.color.crop_toolbar;
}
