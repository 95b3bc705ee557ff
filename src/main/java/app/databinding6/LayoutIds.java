package app.databinding6;

/**
 * Layout resources the binding classes read under these names.
 */
public final class LayoutIds {
  private LayoutIds() {}

  public static final int avatar_card = app.R.layout.avatar_card;
  public static final int cardItem = app.R.layout.card_item;
  public static final int card_item = app.R.layout.card_item;
  public static final int checkable_item = app.R.layout.checkable_item;
  public static final int form_layout = app.R.layout.form_layout;
  public static final int homeScreen = app.R.layout.home_screen;
  public static final int profileEdit = app.R.layout.profile_edit;
  public static final int profileHeader = app.R.layout.profile_header;
  public static final int radioOption = app.R.layout.radio_option;
  public static final int settings = app.R.layout.settings;
  public static final int shimmerRecycler = app.R.layout.shimmer_recycler;
  public static final int swipeList = app.R.layout.swipe_list;
  public static final int tabPager = app.R.layout.tab_pager;
  public static final int tabbedScreen = app.R.layout.tabbed_screen;
}
