package homelayout;

/**
 * Layout resources the binding classes read under these names.
 */
public final class HomeBR {
  private HomeBR() {}

  public static final int plus_saw_home_activity_home = app.R.layout.plus_saw_home_activity_home;
  public static final int plus_saw_home_image_video_sheet = app.R.layout.plus_saw_home_image_video_sheet;
  public static final int plus_saw_home_nav = app.R.layout.plus_saw_home_nav;
}
