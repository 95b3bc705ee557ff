/*
 * Aliases string resources for the screens, each constant equal to an app.R.string field. Every
 * field keeps its resource's name except myProfileDeepLink and userProfileDeepLink, which read
 * my_profile_deeplink and user_profile_deeplink.
 */
package app.resources.ids;

/**
 * String resources the screens read under these names.
 */
public final class CommentStrings {
  /**
   * Private constructor; only the static ids are read.
   */
  private CommentStrings() {}

  public static final int block = app.R.string.block;
  public static final int blockMessage = app.R.string.blockMessage;
  public static final int blockTitlePrefix = app.R.string.blockTitlePrefix;
  public static final int blockTitleSuffix = app.R.string.blockTitleSuffix;
  public static final int cancel = app.R.string.cancel;
  public static final int collapseRepliesLabel = app.R.string.collapseRepliesLabel;
  public static final int commentNotChanged = app.R.string.commentNotChanged;
  public static final int commentsTitle = app.R.string.commentsTitle;
  public static final int delete = app.R.string.delete;
  public static final int deleteMessage = app.R.string.deleteMessage;
  public static final int deleteTitle = app.R.string.deleteTitle;
  public static final int emptyComment = app.R.string.emptyComment;
  public static final int hiddenCommentText = app.R.string.hiddenCommentText;
  /**
   * The field name does not mirror the resource name here, so renaming the resource means editing
   * this line as well.
   */
  public static final int myProfileDeepLink = app.R.string.my_profile_deeplink;
  /**
   * noInternet, noNetworkMessage and no_internet_connection are three distinct resources, and
   * somethingWentWrong and something_went_wrong are two. Picking one field over its neighbour
   * selects different text.
   */
  public static final int noInternet = app.R.string.noInternet;
  public static final int noNetworkMessage = app.R.string.noNetworkMessage;
  public static final int no_internet_connection = app.R.string.no_internet_connection;
  public static final int no_videos_found = app.R.string.no_videos_found;
  public static final int ok = app.R.string.ok;
  /**
   * replyCountPrefix also sits in app.res.StringRes and comes from the same app.R.string field, so
   * both give one value.
   */
  public static final int replyCountPrefix = app.R.string.replyCountPrefix;
  public static final int replyCountSuffix = app.R.string.replyCountSuffix;
  public static final int replyingTo = app.R.string.replyingTo;
  public static final int somethingWentWrong = app.R.string.somethingWentWrong;
  public static final int something_went_wrong = app.R.string.something_went_wrong;
  public static final int topicUnavailable = app.R.string.topicUnavailable;
  public static final int unable_to_open_link = app.R.string.unable_to_open_link;
  public static final int userBlocked = app.R.string.userBlocked;
  public static final int userProfileDeepLink = app.R.string.user_profile_deeplink;
  /**
   * There are five video-unavailable messages: deleted, expired, not available, not found and
   * region restricted.
   */
  public static final int video_deleted = app.R.string.video_deleted;
  public static final int video_expired = app.R.string.video_expired;
  public static final int video_not_available = app.R.string.video_not_available;
  public static final int video_not_found = app.R.string.video_not_found;
  public static final int video_region_restricted = app.R.string.video_region_restricted;
}
