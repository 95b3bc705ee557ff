package resources;

/**
 * Navigation graph resources read under these names.
 */
public final class NavigationIds {
  private NavigationIds() {}

  public static final int profileGraph = app.R.navigation.profile_graph;
}
