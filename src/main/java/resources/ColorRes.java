package resources;

/**
 * Colour resources the presentation views read under these names.
 */
public final class ColorRes {
  private ColorRes() {}

  public static final int clickable_text = app.R.color.clickable_text;
}
