/*
 * Republishes view ids from app.R.id under the same names, so binding classes can look views up
 * through resources.ResourceIds. Each field holds the int of the app.R.id entry it names. Names
 * mix camelCase and snake_case exactly as the ids are declared. The list is in plain character
 * order, so contentLayout comes before content_details.
 */
package resources;

/**
 * View id resources the binding classes read under these names.
 */
public final class ResourceIds {
  /**
   * Private: nothing here instantiates the class, and only its static ids are read.
   */
  private ResourceIds() {}

  public static final int app_bar = app.R.id.app_bar;
  public static final int avatar = app.R.id.avatar;
  public static final int backIcon = app.R.id.backIcon;
  public static final int badgeIcon = app.R.id.badgeIcon;
  public static final int bottomFragment = app.R.id.bottomFragment;
  public static final int collapsingToolbar = app.R.id.collapsingToolbar;
  public static final int contentLayout = app.R.id.contentLayout;
  /**
   * contentShimmerLayout and shimmerLayout below are two separate ids, so a binding must use the
   * one its layout declares.
   */
  public static final int contentShimmerLayout = app.R.id.contentShimmerLayout;
  public static final int content_details = app.R.id.content_details;
  public static final int content_header_details = app.R.id.content_header_details;
  public static final int content_section = app.R.id.content_section;
  public static final int editIcon = app.R.id.editIcon;
  public static final int footer_item = app.R.id.footer_item;
  public static final int footer_layout = app.R.id.footer_layout;
  /**
   * This id is distinct from mainFragmentContainer and bottomFragment.
   */
  public static final int fragment_container = app.R.id.fragment_container;
  public static final int headed_content = app.R.id.headed_content;
  public static final int headerLayout = app.R.id.headerLayout;
  public static final int header_item = app.R.id.header_item;
  public static final int icon = app.R.id.icon;
  public static final int image = app.R.id.image;
  public static final int mainFragmentContainer = app.R.id.mainFragmentContainer;
  public static final int moreIcon = app.R.id.moreIcon;
  public static final int profileImage = app.R.id.profileImage;
  public static final int recyclerView = app.R.id.recyclerView;
  public static final int refreshLayout = app.R.id.refreshLayout;
  public static final int secondary_footer_item = app.R.id.secondary_footer_item;
  public static final int secondary_header_item = app.R.id.secondary_header_item;
  public static final int shareIcon = app.R.id.shareIcon;
  public static final int shimmerLayout = app.R.id.shimmerLayout;
  public static final int subtitle = app.R.id.subtitle;
  public static final int tertiary_content = app.R.id.tertiary_content;
  public static final int tertiary_section = app.R.id.tertiary_section;
  public static final int textView = app.R.id.textView;
  public static final int thumbnail = app.R.id.thumbnail;
  public static final int title = app.R.id.title;
  /**
   * toolbar, toolbarContent and collapsingToolbar are three distinct ids; a view is found only
   * under the id its layout gives it.
   */
  public static final int toolbar = app.R.id.toolbar;
  public static final int toolbarContent = app.R.id.toolbarContent;
  public static final int topLayout = app.R.id.topLayout;
}
