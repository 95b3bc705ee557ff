package app.ids;

/**
 * Layout resources the binding classes read under these names.
 */
public final class LayoutIds {
  private LayoutIds() {}

  public static final int profileInput = app.R.layout.plus_saw_feed_edit_comment_layout;
  public static final int shimmerFeed = app.R.layout.plus_saw_feed_video_report_sheet;
  public static final int statsRow = app.R.layout.plus_saw_presentation_report_option_dialog;
}
