/*
 * Republishes the profile module's layout ids from app.R under camelCase names. Each field drops
 * the plus_saw_ prefix and turns the rest into camel case, so profileSettingsFragment holds the
 * int of plus_saw_profile_settings_fragment. The values are the app.R ids themselves, so code
 * reading either name gets the same layout. Renaming a layout file means updating the right-hand
 * side here. Fields are in alphabetical order by resource name.
 */
package profileresources;

/**
 * Layout resources the binding classes read under these names.
 */
public final class LayoutIds {
  /**
   * Private and unused here: only the static ids matter, so nothing instantiates the class.
   */
  private LayoutIds() {}

  /**
   * The only entry outside the plus_saw_profile_ set; dropping just plus_saw_ gives moreOption,
   * while plus_saw_profile_more_option below becomes profileMoreOption.
   */
  public static final int moreOption = app.R.layout.plus_saw_more_option;
  public static final int profileActivityProfile = app.R.layout.plus_saw_profile_activity_profile;
  public static final int profileActivityProfileTimeline = app.R.layout.plus_saw_profile_activity_profile_timeline;
  public static final int profileAlertDialogDeleteAccount = app.R.layout.plus_saw_profile_alert_dialog_delete_account;
  public static final int profileBlockedAccountsFragment = app.R.layout.plus_saw_profile_blocked_accounts_fragment;
  public static final int profileBlockedAccountsItem = app.R.layout.plus_saw_profile_blocked_accounts_item;
  public static final int profileChangePasswordFragment = app.R.layout.plus_saw_profile_change_password_fragment;
  public static final int profileContentTypeOptionPopup = app.R.layout.plus_saw_profile_content_type_option_popup;
  public static final int profileDeleteAccountsFragment = app.R.layout.plus_saw_profile_delete_accounts_fragment;
  public static final int profileDraftItem = app.R.layout.plus_saw_profile_draft_item;
  public static final int profileEditProfile = app.R.layout.plus_saw_profile_edit_profile;
  /**
   * resources.LayoutIds publishes the same layout as tabPager.
   */
  public static final int profileFollowerFollowingFragment = app.R.layout.plus_saw_profile_follower_following_fragment;
  /**
   * profilebinding.FollowerFragmentBinding wraps this layout and binds its root only.
   */
  public static final int profileFollowerFragment = app.R.layout.plus_saw_profile_follower_fragment;
  public static final int profileFollowingFragment = app.R.layout.plus_saw_profile_following_fragment;
  public static final int profileFollowingItem = app.R.layout.plus_saw_profile_following_item;
  public static final int profileForgotPasswordFragment = app.R.layout.plus_saw_profile_forgot_password_fragment;
  public static final int profileIgVideoItem = app.R.layout.plus_saw_profile_ig_video_item;
  public static final int profileInactiveTooltip = app.R.layout.plus_saw_profile_inactive_tooltip;
  public static final int profileLinkedAccounts = app.R.layout.plus_saw_profile_linked_accounts;
  public static final int profileMoreBlockLayout = app.R.layout.plus_saw_profile_more_block_layout;
  public static final int profileMoreOption = app.R.layout.plus_saw_profile_more_option;
  public static final int profilePrivateProfile = app.R.layout.plus_saw_profile_private_profile;
  public static final int profileReportUserDialog = app.R.layout.plus_saw_profile_report_user_dialog;
  public static final int profileReportUserOptionItem = app.R.layout.plus_saw_profile_report_user_option_item;
  /**
   * Layout of profilebinding.SettingsFragmentBinding, whose constructor maps 21 tagged views from
   * it.
   */
  public static final int profileSettingsFragment = app.R.layout.plus_saw_profile_settings_fragment;
  public static final int profileTimelineTab = app.R.layout.plus_saw_profile_timeline_tab;
  public static final int profileTimelineVideoItem = app.R.layout.plus_saw_profile_timeline_video_item;
  public static final int profileTimelineVideoList = app.R.layout.plus_saw_profile_timeline_video_list;
  public static final int profileUserVideoFragment = app.R.layout.plus_saw_profile_user_video_fragment;
  public static final int profileVideoItem = app.R.layout.plus_saw_profile_video_item;
  /**
   * Same layout as resources.LayoutIds.cardItem, while profileVideoItem matches card_item there.
   */
  public static final int profileVideoVerticalItem = app.R.layout.plus_saw_profile_video_vertical_item;
  /**
   * Also held by resources.LayoutIds.homeScreen; both names give the same int.
   */
  public static final int profileViewProfile = app.R.layout.plus_saw_profile_view_profile;
  public static final int profileWebviewFragment = app.R.layout.plus_saw_profile_webview_fragment;
}
