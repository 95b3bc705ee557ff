/*
 * Each of the four static int fields takes its value from the app.R.layout entry it names. Nothing
 * here computes or changes them.
 */
package hashtagresources;

/**
 * Layout resources the binding classes read under these names.
 */
public final class LayoutResources {
  /**
   * The constructor is private and empty, so the class only holds static fields and cannot be
   * instantiated from outside.
   */
  private LayoutResources() {}

  public static final int hashtagDetailListview = app.R.layout.plus_saw_hashtag_detail_listview;
  public static final int hashtagDetailVerticalListview = app.R.layout.plus_saw_hashtag_detail_vertical_listview;
  public static final int hashtagFragment = app.R.layout.plus_saw_hashtag_fragment;
  public static final int hashtagInactiveTooltip = app.R.layout.plus_saw_hashtag_inactive_tooltip;
}
