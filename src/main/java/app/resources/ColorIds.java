package app.resources;

/**
 * Colour resources the screens read under these names.
 */
public final class ColorIds {
  private ColorIds() {}

  public static final int contentCardColor = app.R.color.contentCardColor;
  public static final int noContentCardColor = app.R.color.noContentCardColor;
  public static final int textColorNoContent = app.R.color.textColorNoContent;
}
