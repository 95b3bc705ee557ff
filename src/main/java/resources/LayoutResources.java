package resources;

/**
 * Layout resources the binding classes read under these names.
 */
public final class LayoutResources {
  private LayoutResources() {}

  public static final int content = app.R.layout.plus_saw_hashtag_detail_listview;
  public static final int fragment_layout = app.R.layout.fragment_layout;
  public static final int image_card = app.R.layout.plus_saw_hashtag_detail_vertical_listview;
  public static final int main_fragment = app.R.layout.plus_saw_hashtag_fragment;
}
