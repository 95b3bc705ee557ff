/*
 * Aliases view id resources for the binding classes. Each constant holds the same int as the
 * app.R.id field of the same name, so a lookup through either gives the same view. Unlike the
 * layout holders, every field name here matches its resource name.
 */
package app.res2;

/**
 * View id resources the binding classes read under these names.
 */
public final class ViewIds2 {
  /**
   * Private constructor, since the class only holds static ids.
   */
  private ViewIds2() {}

  /**
   * avatarImage, closeIcon, contentLayout and shimmerLayout repeat fields of
   * app.res.layout.IdResources and read the same app.R.id entries, so the two classes agree on
   * them.
   */
  public static final int avatarImage = app.R.id.avatarImage;
  public static final int captionText = app.R.id.captionText;
  public static final int card = app.R.id.card;
  public static final int closeIcon = app.R.id.closeIcon;
  public static final int container = app.R.id.container;
  public static final int contentContainer = app.R.id.contentContainer;
  public static final int contentLayout = app.R.id.contentLayout;
  public static final int divider = app.R.id.divider;
  public static final int emptyContainer = app.R.id.emptyContainer;
  public static final int firstView = app.R.id.firstView;
  public static final int iconImage = app.R.id.iconImage;
  public static final int list = app.R.id.list;
  public static final int listContainer = app.R.id.listContainer;
  public static final int mediaBadgeImage = app.R.id.mediaBadgeImage;
  public static final int mediaContainer = app.R.id.mediaContainer;
  public static final int mediaDivider = app.R.id.mediaDivider;
  public static final int mediaInfoLayout = app.R.id.mediaInfoLayout;
  public static final int mediaSelectionView = app.R.id.mediaSelectionView;
  public static final int mediaThumbnail = app.R.id.mediaThumbnail;
  /**
   * The profile and status cards each get their own card, content layout and text ids, so views
   * with the same role in the two cards do not share an id.
   */
  public static final int profileCard = app.R.id.profileCard;
  public static final int profileContentLayout = app.R.id.profileContentLayout;
  public static final int profileSubtitleText = app.R.id.profileSubtitleText;
  public static final int progressBar = app.R.id.progressBar;
  public static final int recyclerView = app.R.id.recyclerView;
  public static final int refreshLayout = app.R.id.refreshLayout;
  public static final int secondView = app.R.id.secondView;
  public static final int shimmerContainer = app.R.id.shimmerContainer;
  public static final int shimmerLayout = app.R.id.shimmerLayout;
  public static final int shimmerRecycler = app.R.id.shimmerRecycler;
  public static final int statusCard = app.R.id.statusCard;
  public static final int statusContentLayout = app.R.id.statusContentLayout;
  public static final int statusTitleText = app.R.id.statusTitleText;
}
