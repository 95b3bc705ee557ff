/*
 * Collects the feed's layout resource ids under short names for the binding classes. Each field
 * copies an id from app.R.layout, dropping the miriria_ or plus_saw_ prefix where present, and
 * holds an id to pass to an inflater, not a view.
 */
package feedlayout;

/**
 * Layout resources the binding classes read under these names.
 */
public final class LayoutIds {
  /**
   * The private constructor keeps the class from being instantiated; it only holds static fields.
   */
  private LayoutIds() {}

  /**
   * Layouts from the miriria_feed_ and plus_saw_feed_ families sit side by side under the same
   * feed prefix, so a short name does not show which resource it points to; check the right-hand
   * side before renaming a layout.
   */
  public static final int feedAdGam = app.R.layout.miriria_feed_ad_gam;
  public static final int feedAdmob = app.R.layout.miriria_feed_admob;
  public static final int feedAdmobNative = app.R.layout.miriria_feed_admob_native;
  public static final int feedCoachMark = app.R.layout.plus_saw_feed_coach_mark;
  public static final int feedCommentBottomSheetLayout = app.R.layout.plus_saw_feed_comment_bottom_sheet_layout;
  public static final int feedEditDeleteSheet = app.R.layout.miriria_feed_edit_delete_sheet;
  public static final int feedExoplayerControlNewView = app.R.layout.plus_saw_feed_exoplayer_control_new_view;
  public static final int feedFullPlayer = app.R.layout.plus_saw_feed_full_player;
  public static final int feedLayoutFeed = app.R.layout.plus_saw_feed_layout_feed;
  public static final int feedLayoutTimeline = app.R.layout.plus_saw_feed_layout_timeline;
  public static final int feedMoreOptionSheet = app.R.layout.plus_saw_feed_more_option_sheet;
  public static final int feedNativeAdsVertical = app.R.layout.plus_saw_feed_native_ads_vertical;
  public static final int feedPlayerFragment = app.R.layout.plus_saw_feed_player_fragment;
  public static final int feedReportOption = app.R.layout.miriria_feed_report_option;
  public static final int feedRepostVideo = app.R.layout.miriria_feed_repost_video;
  public static final int feedSquareFragmentPlayer = app.R.layout.plus_saw_feed_square_fragment_player;
  public static final int feedTimelineVideoItem = app.R.layout.plus_saw_feed_timeline_video_item;
  public static final int feedToolBar = app.R.layout.plus_saw_feed_tool_bar;
  public static final int feedTopProfileItem = app.R.layout.plus_saw_feed_top_profile_item;
  public static final int feedTopVideoItem = app.R.layout.plus_saw_feed_top_video_item;
  public static final int feedVerticalCommentItem = app.R.layout.plus_saw_feed_vertical_comment_item;
  public static final int feedVerticalCommentReplyItem = app.R.layout.plus_saw_feed_vertical_comment_reply_item;
  public static final int feedVerticalFeedFragment = app.R.layout.plus_saw_feed_vertical_feed_fragment;
  public static final int feedVerticalRightOption = app.R.layout.miriria_feed_vertical_right_option;
  public static final int feedVerticalTimelineActivity = app.R.layout.plus_saw_feed_vertical_timeline_activity;
  public static final int feedVideoDetails = app.R.layout.plus_saw_feed_video_details;
  /**
   * The only entry without the feed prefix: its short name matches its resource name.
   */
  public static final int fragmentFollowing = app.R.layout.fragment_following;
}
