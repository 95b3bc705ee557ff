package app.res;

/**
 * Dimension resources the discover rails read under these names.
 */
public final class DimenIds {
  private DimenIds() {}

  public static final int railItemSpacing = app.R.dimen.rail_item_spacing;
  public static final int hashtagItemSpacing = app.R.dimen.hashtag_item_spacing;
}
