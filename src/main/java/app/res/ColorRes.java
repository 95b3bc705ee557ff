package app.res;

/**
 * Colour resources the screens read under these names.
 */
public final class ColorRes {
  private ColorRes() {}

  public static final int focusedCommentBackground = app.R.color.focusedCommentBackground;
}
