/*
 * Aliases view id resources for the binding classes. Each constant holds the same int as the
 * app.R.id field of the same name, so a lookup through IdResources finds the same view as one
 * through app.R.id. Field names match the resource names one for one, odd spellings such as
 * tvWalletbalance included.
 */
package app.res.layout;

/**
 * View id resources the binding classes read under these names.
 */
public final class IdResources {
  /**
   * Private constructor, since the class only carries static ids.
   */
  private IdResources() {}

  /**
   * avatarImage, closeIcon, contentLayout and shimmerLayout also appear in app.res2.ViewIds2 and
   * are read from the same app.R.id fields, so both classes give equal values for them.
   */
  public static final int avatarImage = app.R.id.avatarImage;
  public static final int backIcon = app.R.id.backIcon;
  public static final int bodyLayout = app.R.id.bodyLayout;
  public static final int buttonLayout = app.R.id.buttonLayout;
  public static final int closeIcon = app.R.id.closeIcon;
  public static final int contentLayout = app.R.id.contentLayout;
  public static final int editIcon = app.R.id.editIcon;
  public static final int emailText = app.R.id.emailText;
  public static final int footerLayout = app.R.id.footerLayout;
  public static final int headerRow = app.R.id.headerRow;
  public static final int imageAppIcon = app.R.id.imageAppIcon;
  public static final int imageAppText = app.R.id.imageAppText;
  public static final int imageArrowIcon = app.R.id.imageArrowIcon;
  /**
   * item1 through item9 are nine separate resource fields, each read by its own name.
   */
  public static final int item1 = app.R.id.item1;
  public static final int item2 = app.R.id.item2;
  public static final int item3 = app.R.id.item3;
  public static final int item4 = app.R.id.item4;
  public static final int item5 = app.R.id.item5;
  public static final int item6 = app.R.id.item6;
  public static final int item7 = app.R.id.item7;
  public static final int item8 = app.R.id.item8;
  public static final int item9 = app.R.id.item9;
  public static final int leaderboardIcon = app.R.id.leaderboardIcon;
  public static final int leaderboardRecyclerView = app.R.id.leaderboardRecyclerView;
  public static final int loadingLayout = app.R.id.loadingLayout;
  public static final int nameText = app.R.id.nameText;
  public static final int noDataImage = app.R.id.noDataImage;
  public static final int noDataMessage = app.R.id.noDataMessage;
  public static final int noDataTitle = app.R.id.noDataTitle;
  public static final int pointsIcon = app.R.id.pointsIcon;
  public static final int shimmerLayout = app.R.id.shimmerLayout;
  public static final int subtitleText = app.R.id.subtitleText;
  public static final int titleText = app.R.id.titleText;
  public static final int tvDisclaimer = app.R.id.tvDisclaimer;
  public static final int tvTitle = app.R.id.tvTitle;
  public static final int tvWalletbalance = app.R.id.tvWalletbalance;
  public static final int webView = app.R.id.webView;
}
