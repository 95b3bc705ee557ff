/*
 * Each static field copies the app.R.id entry of exactly the same name, so the binding classes can
 * look up views by these ids. If a view id is renamed or removed in the layouts, compilation fails
 * here.
 */
package ids;

/**
 * View id resources the binding classes read under these names.
 */
public final class ViewIds {
  /**
   * The constructor is private, so this class is a holder of constants only and cannot be
   * instantiated from outside.
   */
  private ViewIds() {}

  /**
   * The value is whatever the resource build assigns to the id. Do not store or compare it across
   * builds.
   */
  public static final int bodyText = app.R.id.bodyText;
  public static final int contentLayout = app.R.id.contentLayout;
  public static final int detailLayout = app.R.id.detailLayout;
  public static final int emptyLayout = app.R.id.emptyLayout;
  public static final int header = app.R.id.header;
  public static final int headerText = app.R.id.headerText;
  public static final int image = app.R.id.image;
  public static final int imageView3 = app.R.id.imageView3;
  public static final int labelText = app.R.id.labelText;
  public static final int recyclerView = app.R.id.recyclerView;
  public static final int rootLayout = app.R.id.rootLayout;
  public static final int subtitleText = app.R.id.subtitleText;
  public static final int swipeRefresh = app.R.id.swipeRefresh;
  public static final int thumbnail = app.R.id.thumbnail;
  public static final int thumbnailCard = app.R.id.thumbnailCard;
}
