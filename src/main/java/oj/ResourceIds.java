package oj;

/**
 * View id resources the screens read under these names.
 */
public final class ResourceIds {
  private ResourceIds() {}

  public static final int identityProfile = app.R.id.identityProfile;
}
