/*
 * Maps short names used by the binding classes to app.R layout ids. Most names differ from the
 * layout they hold; action_button, for example, holds plus_saw_presentation_activity_permission.
 * When tracing a binding, follow the right-hand resource, not the field name. Several of these
 * layouts also appear in profileresources.LayoutIds under camelCase names with the same int.
 */
package resources;

/**
 * Layout resources the binding classes read under these names.
 */
public final class LayoutIds {
  /**
   * Private: only the static ids are used, so nothing here instantiates the class.
   */
  private LayoutIds() {}

  public static final int action_button = app.R.layout.plus_saw_presentation_activity_permission;
  public static final int avatar_card = app.R.layout.plus_saw_profile_blocked_accounts_item;
  public static final int avatar_item = app.R.layout.avatar_item;
  /**
   * cardItem and card_item differ only in spelling, yet they hold different layouts:
   * plus_saw_profile_video_vertical_item and plus_saw_profile_video_item.
   */
  public static final int cardItem = app.R.layout.plus_saw_profile_video_vertical_item;
  public static final int card_item = app.R.layout.plus_saw_profile_video_item;
  public static final int checkable_item = app.R.layout.plus_saw_profile_linked_accounts;
  public static final int form_layout = app.R.layout.plus_saw_profile_change_password_fragment;
  public static final int four_text_item = app.R.layout.four_text_item;
  public static final int homeScreen = app.R.layout.plus_saw_profile_view_profile;
  public static final int home_fragment = app.R.layout.plus_saw_feed_layout_comment;
  public static final int plus_saw_presentation_toolbar_layout = app.R.layout.plus_saw_presentation_toolbar_layout;
  public static final int profileEdit = app.R.layout.plus_saw_profile_edit_profile;
  public static final int profileHeader = app.R.layout.plus_saw_profile_delete_accounts_fragment;
  public static final int radioOption = app.R.layout.plus_saw_profile_report_user_option_item;
  public static final int settings = app.R.layout.settings;
  public static final int shimmerRecycler = app.R.layout.plus_saw_profile_report_user_dialog;
  public static final int swipeList = app.R.layout.swipe_list;
  public static final int tabPager = app.R.layout.plus_saw_profile_follower_following_fragment;
  public static final int tabbedScreen = app.R.layout.plus_saw_profile_private_profile;
  public static final int webPage = app.R.layout.web_page;
  public static final int web_view = app.R.layout.plus_saw_presentation_activity_web_view;

  // Names the screens read, pointing at the app's resources.
  public static final int TAB_ITEM = app.R.layout.tab_item;
  /**
   * Unlike the mappings above, these names are the camelCase form of their own resource names and
   * point at layouts outside the plus_saw_ sets.
   */
  public static final int activityProfileDm = app.R.layout.activity_profile_dm;
  public static final int toolbarDefault = app.R.layout.toolbar_default;
  public static final int toolbarPaused = app.R.layout.toolbar_paused;
}
