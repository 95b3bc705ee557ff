/*
 * Each field copies an id from app.R.layout. The field is the camelCase form of the snake_case
 * resource name, for example itemUserRow for item_user_row.
 */
package ids;

/**
 * Layout resources the binding classes read under these names.
 */
public final class RewardsLayoutIds {
  /**
   * The constructor is private, so the class cannot be instantiated from outside and serves only
   * as a holder.
   */
  private RewardsLayoutIds() {}

  public static final int fragmentFeed = app.R.layout.fragment_feed;
  public static final int fragmentSwipeList = app.R.layout.fragment_swipe_list;
  public static final int itemDetailCard = app.R.layout.item_detail_card;
  public static final int itemMedia = app.R.layout.item_media;
  public static final int itemPhotoText = app.R.layout.item_photo_text;
  public static final int itemUserRow = app.R.layout.item_user_row;
}
