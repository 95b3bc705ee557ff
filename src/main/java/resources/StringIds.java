/*
 * Republishes string ids from app.R.string for the screens. Each field holds the int of an
 * app.R.string entry, and nearly all fields use the resource's own name. Upper-case names come
 * first, then the rest in character order, with three deep-link names added at the end. Several
 * fields name separate resources with similar names, such as cancel, cancelAction and cancelLabel.
 * Each is its own string, so editing one leaves the others unchanged.
 */
package resources;

/**
 * String resources the screens read under these names.
 * String resources read under these names.
 */
public final class StringIds {
  /**
   * Private: nothing here instantiates the class, and only the static ids are read.
   */
  private StringIds() {}

  /**
   * Like every field here, this is an id, not text; callers resolve it through a Context or
   * Resources before use.
   */
  public static final int COMMENT_LABEL = app.R.string.COMMENT_LABEL;
  public static final int DELETED_MESSAGE = app.R.string.DELETED_MESSAGE;
  public static final int LIKE_LABEL = app.R.string.LIKE_LABEL;
  public static final int LOGIN_URL = app.R.string.LOGIN_URL;
  public static final int NO_INTERNET = app.R.string.NO_INTERNET;
  public static final int SHARE_LABEL = app.R.string.SHARE_LABEL;
  public static final int aboutUs = app.R.string.aboutUs;
  public static final int blockedAccountsTitle = app.R.string.blockedAccountsTitle;
  public static final int cancel = app.R.string.cancel;
  public static final int cancelAction = app.R.string.cancelAction;
  public static final int cancelLabel = app.R.string.cancelLabel;
  public static final int changePassword = app.R.string.changePassword;
  public static final int change_profile_photo = app.R.string.change_profile_photo;
  public static final int choose_from_gallery = app.R.string.choose_from_gallery;
  public static final int confirmLabel = app.R.string.confirmLabel;
  public static final int description_too_long = app.R.string.description_too_long;
  public static final int edit_profile_title = app.R.string.edit_profile_title;
  public static final int errorMessage = app.R.string.errorMessage;
  public static final int faq = app.R.string.faq;
  /**
   * feed_deeplink and login_deeplink keep the resource's snake_case name, unlike the three
   * camelCase deep-link fields at the end.
   */
  public static final int feed_deeplink = app.R.string.feed_deeplink;
  public static final int fieldRequired = app.R.string.fieldRequired;
  public static final int full_name_empty = app.R.string.full_name_empty;
  public static final int full_name_invalid = app.R.string.full_name_invalid;
  public static final int full_name_too_long = app.R.string.full_name_too_long;
  public static final int full_name_too_short = app.R.string.full_name_too_short;
  public static final int genericErrorMessage = app.R.string.genericErrorMessage;
  public static final int help = app.R.string.help;
  public static final int image_file_error = app.R.string.image_file_error;
  public static final int incorrectPassword = app.R.string.incorrectPassword;
  public static final int instagramNotInstalled = app.R.string.instagramNotInstalled;
  public static final int linkedAccountsTitle = app.R.string.linkedAccountsTitle;
  public static final int loginAgain = app.R.string.loginAgain;
  public static final int login_deeplink = app.R.string.login_deeplink;
  public static final int logout = app.R.string.logout;
  public static final int logout_confirmation = app.R.string.logout_confirmation;
  public static final int noInternetError = app.R.string.noInternetError;
  /**
   * noInternetError, no_internet_connection and NO_INTERNET are three separate resources.
   */
  public static final int no_internet_connection = app.R.string.no_internet_connection;
  public static final int ok = app.R.string.ok;
  public static final int passwordLink = app.R.string.passwordLink;
  public static final int passwordMismatch = app.R.string.passwordMismatch;
  public static final int privacyPolicy = app.R.string.privacyPolicy;
  /**
   * privacyPolicy and privacy_policy are separate resources despite the shared words.
   */
  public static final int privacy_policy = app.R.string.privacy_policy;
  public static final int profile_updated = app.R.string.profile_updated;
  public static final int save = app.R.string.save;
  public static final int settings = app.R.string.settings;
  public static final int something_went_wrong = app.R.string.something_went_wrong;
  public static final int success_title = app.R.string.success_title;
  public static final int take_photo = app.R.string.take_photo;
  public static final int unblockAction = app.R.string.unblockAction;
  public static final int unblockSuccess = app.R.string.unblockSuccess;
  public static final int unblockTitle = app.R.string.unblockTitle;
  public static final int unlinkFacebookMessage = app.R.string.unlinkFacebookMessage;
  public static final int unlinkInstagramMessage = app.R.string.unlinkInstagramMessage;
  public static final int updating = app.R.string.updating;
  /**
   * usernameInvalidError and username_invalid are separate resources; each screen reads the one it
   * names.
   */
  public static final int usernameInvalidError = app.R.string.usernameInvalidError;
  public static final int usernameTooShortError = app.R.string.usernameTooShortError;
  public static final int username_invalid = app.R.string.username_invalid;
  public static final int username_not_available = app.R.string.username_not_available;
  public static final int version = app.R.string.version;
  /**
   * The field name is camelCase while the resource is my_profile_deeplink, so search by the
   * right-hand side.
   */
  public static final int myProfileDeepLink = app.R.string.my_profile_deeplink;
  public static final int userProfileDeepLink = app.R.string.user_profile_deeplink;
  /**
   * Holds the same int as userProfileDeepLink above, so both names read the user_profile_deeplink
   * string; pointing one elsewhere leaves the other unchanged.
   */
  public static final int profileDeepLink = app.R.string.user_profile_deeplink;
}
