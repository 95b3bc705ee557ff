/*
 * Maps screen-role names onto layout resources. Most names differ from the layout file names, so
 * the right-hand side decides what inflates; only feed_vertical_right_option and
 * plus_saw_feed_tool_bar share their resource's name.
 */
package app.resources.ids;

/**
 * Layout resources the binding classes read under these names.
 */
public final class LayoutIds {
  private LayoutIds() {}

  /**
   * cardItem here is the feed more-option sheet, while app.res2.LayoutIds.cardItem is
   * miriria_item_chat_me, so the import decides which layout a binding inflates.
   */
  public static final int cardItem = app.R.layout.plus_saw_feed_more_option_sheet;
  public static final int channel = app.R.layout.plus_saw_feed_player_fragment;
  public static final int feed_item = app.R.layout.miriria_feed_report_option;
  public static final int feed_list = app.R.layout.plus_saw_feed_layout_feed;
  public static final int feed_vertical_right_option = app.R.layout.miriria_feed_vertical_right_option;
  public static final int home_pager = app.R.layout.plus_saw_feed_vertical_timeline_activity;
  public static final int itemList = app.R.layout.plus_saw_feed_vertical_comment_item;
  public static final int itemTitle = app.R.layout.plus_saw_feed_coach_mark;
  public static final int itemView = app.R.layout.item_view;
  public static final int listItem = app.R.layout.plus_saw_feed_vertical_comment_reply_item;
  public static final int main_activity = app.R.layout.plus_saw_feed_layout_timeline;
  public static final int player_card = app.R.layout.miriria_feed_repost_video;
  public static final int plus_saw_feed_tool_bar = app.R.layout.plus_saw_feed_tool_bar;
  public static final int profileItem = app.R.layout.miriria_feed_edit_delete_sheet;
  /**
   * shimmerRecycler here is a layout, the comment bottom sheet, not the view id of the same name
   * in app.res2.ViewIds2.
   */
  public static final int shimmerRecycler = app.R.layout.plus_saw_feed_comment_bottom_sheet_layout;
  public static final int tabbedFeed = app.R.layout.plus_saw_feed_vertical_feed_fragment;
  public static final int videoFeed = app.R.layout.fragment_following;
}
