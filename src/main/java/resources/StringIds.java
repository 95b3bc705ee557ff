package resources;

/**
 * String resources read under these names.
 */
public final class StringIds {
  private StringIds() {}

  public static final int myProfileDeepLink = app.R.string.my_profile_deeplink;
  public static final int userProfileDeepLink = app.R.string.user_profile_deeplink;
  public static final int profileDeepLink = app.R.string.user_profile_deeplink;
}
