/*
 * Republishes layout ids from app.R under this package, each field holding the int of the
 * app.R.layout entry with exactly the same name. Binding classes can then refer to
 * presentationlayout.LayoutIds instead of app.R. Because the field and resource names match,
 * renaming a layout file means renaming both sides here. Fields are in alphabetical order, with
 * the one name lacking the plus_saw_ prefix first.
 */
package presentationlayout;

/**
 * Layout resources the binding classes read under these names.
 */
public final class LayoutIds {
  /**
   * Private and never called here: the class carries only static ids, so nothing creates an
   * instance.
   */
  private LayoutIds() {}

  /**
   * The only name here without the plus_saw_ prefix; it still maps one-to-one to the app.R.layout
   * entry of the same name.
   */
  public static final int fragment_sub_feed = app.R.layout.fragment_sub_feed;
  /**
   * The one discover layout; every name after it, up to the presentation block, is a
   * plus_saw_feed_ layout.
   */
  public static final int plus_saw_discover_toolbar_layout = app.R.layout.plus_saw_discover_toolbar_layout;
  public static final int plus_saw_feed_comment_item = app.R.layout.plus_saw_feed_comment_item;
  public static final int plus_saw_feed_comment_reply_item = app.R.layout.plus_saw_feed_comment_reply_item;
  public static final int plus_saw_feed_edit_comment_layout = app.R.layout.plus_saw_feed_edit_comment_layout;
  public static final int plus_saw_feed_exoplayer_control_view = app.R.layout.plus_saw_feed_exoplayer_control_view;
  public static final int plus_saw_feed_layout_comment = app.R.layout.plus_saw_feed_layout_comment;
  public static final int plus_saw_feed_more_block_layout = app.R.layout.plus_saw_feed_more_block_layout;
  public static final int plus_saw_feed_more_option_content = app.R.layout.plus_saw_feed_more_option_content;
  public static final int plus_saw_feed_player_square_fragment_player = app.R.layout.plus_saw_feed_player_square_fragment_player;
  public static final int plus_saw_feed_report_comment_dialog = app.R.layout.plus_saw_feed_report_comment_dialog;
  public static final int plus_saw_feed_report_comment_option_item = app.R.layout.plus_saw_feed_report_comment_option_item;
  public static final int plus_saw_feed_report_data_item = app.R.layout.plus_saw_feed_report_data_item;
  public static final int plus_saw_feed_row_native_ads = app.R.layout.plus_saw_feed_row_native_ads;
  public static final int plus_saw_feed_shoppable_view = app.R.layout.plus_saw_feed_shoppable_view;
  public static final int plus_saw_feed_video_detail_layout = app.R.layout.plus_saw_feed_video_detail_layout;
  public static final int plus_saw_feed_video_item = app.R.layout.plus_saw_feed_video_item;
  public static final int plus_saw_feed_video_report_sheet = app.R.layout.plus_saw_feed_video_report_sheet;
  /**
   * From here on each name starts with plus_saw_presentation_, the same prefix the presentation
   * package's own LayoutIds uses.
   */
  public static final int plus_saw_presentation_activity_permission = app.R.layout.plus_saw_presentation_activity_permission;
  public static final int plus_saw_presentation_activity_web_view = app.R.layout.plus_saw_presentation_activity_web_view;
  public static final int plus_saw_presentation_alert_dilog = app.R.layout.plus_saw_presentation_alert_dilog;
  public static final int plus_saw_presentation_alert_dilog_vertical_button = app.R.layout.plus_saw_presentation_alert_dilog_vertical_button;
  public static final int plus_saw_presentation_bottom_header_layout = app.R.layout.plus_saw_presentation_bottom_header_layout;
  public static final int plus_saw_presentation_bottom_sheet = app.R.layout.plus_saw_presentation_bottom_sheet;
  public static final int plus_saw_presentation_camera_gallery_sheet = app.R.layout.plus_saw_presentation_camera_gallery_sheet;
  public static final int plus_saw_presentation_comment_option_sheet = app.R.layout.plus_saw_presentation_comment_option_sheet;
  public static final int plus_saw_presentation_login_bottom_sheet = app.R.layout.plus_saw_presentation_login_bottom_sheet;
  public static final int plus_saw_presentation_more_block_layout = app.R.layout.plus_saw_presentation_more_block_layout;
  public static final int plus_saw_presentation_report_content_dailog = app.R.layout.plus_saw_presentation_report_content_dailog;
  public static final int plus_saw_presentation_report_option_dialog = app.R.layout.plus_saw_presentation_report_option_dialog;
  /**
   * Also published under the same name by presentation.LayoutIds and resources.LayoutIds, and all
   * three hold the same int, so renaming this layout file means updating the right-hand side in
   * each of them.
   */
  public static final int plus_saw_presentation_toolbar_layout = app.R.layout.plus_saw_presentation_toolbar_layout;
}
