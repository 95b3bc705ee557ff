package app.databinding6;

/**
 * View id resources the binding classes read under these names.
 */
public final class ViewIds {
  private ViewIds() {}

  public static final int avatarImage = app.R.id.avatarImage;
  public static final int badgeImage = app.R.id.badgeImage;
  public static final int cardAvatar = app.R.id.cardAvatar;
  public static final int cardCoverImage = app.R.id.cardCoverImage;
  public static final int cardEndImage = app.R.id.cardEndImage;
  public static final int cardIcon = app.R.id.cardIcon;
  public static final int cardMoreInfoLayout = app.R.id.cardMoreInfoLayout;
  public static final int cardOptionsMenuImage = app.R.id.cardOptionsMenuImage;
  public static final int cardPhoto = app.R.id.cardPhoto;
  public static final int cardTitleText = app.R.id.cardTitleText;
  public static final int cardView = app.R.id.cardView;
  public static final int checkBox = app.R.id.checkBox;
  public static final int contentLayout = app.R.id.contentLayout;
  public static final int contentPager = app.R.id.contentPager;
  public static final int coverImage = app.R.id.coverImage;
  public static final int editIcon = app.R.id.editIcon;
  public static final int emailRow = app.R.id.emailRow;
  public static final int endImage = app.R.id.endImage;
  public static final int firstLabel = app.R.id.firstLabel;
  public static final int footerLayout = app.R.id.footerLayout;
  public static final int formContentLayout = app.R.id.formContentLayout;
  public static final int formProgressBar = app.R.id.formProgressBar;
  public static final int gridPlaceholderFive = app.R.id.gridPlaceholderFive;
  public static final int gridPlaceholderFour = app.R.id.gridPlaceholderFour;
  public static final int gridPlaceholderOne = app.R.id.gridPlaceholderOne;
  public static final int gridPlaceholderSix = app.R.id.gridPlaceholderSix;
  public static final int gridPlaceholderThree = app.R.id.gridPlaceholderThree;
  public static final int gridPlaceholderTwo = app.R.id.gridPlaceholderTwo;
  public static final int gridRecyclerView = app.R.id.gridRecyclerView;
  public static final int gridShimmerLayout = app.R.id.gridShimmerLayout;
  public static final int headerLayout = app.R.id.headerLayout;
  public static final int iconImage = app.R.id.iconImage;
  public static final int itemLayout = app.R.id.itemLayout;
  public static final int itemList = app.R.id.itemList;
  public static final int leftIcon = app.R.id.leftIcon;
  public static final int leftImage = app.R.id.leftImage;
  public static final int listPlaceholderFour = app.R.id.listPlaceholderFour;
  public static final int listPlaceholderOne = app.R.id.listPlaceholderOne;
  public static final int listPlaceholderThree = app.R.id.listPlaceholderThree;
  public static final int listPlaceholderTwo = app.R.id.listPlaceholderTwo;
  public static final int listRecyclerView = app.R.id.listRecyclerView;
  public static final int listShimmerLayout = app.R.id.listShimmerLayout;
  public static final int listText = app.R.id.listText;
  public static final int mainLayout = app.R.id.mainLayout;
  public static final int messageText = app.R.id.messageText;
  public static final int nameRow = app.R.id.nameRow;
  public static final int pagerTabs = app.R.id.pagerTabs;
  public static final int parentLayout = app.R.id.parentLayout;
  public static final int phoneRow = app.R.id.phoneRow;
  public static final int primaryImage = app.R.id.primaryImage;
  public static final int primaryLabel = app.R.id.primaryLabel;
  public static final int profileFooterLayout = app.R.id.profileFooterLayout;
  public static final int radio = app.R.id.radio;
  public static final int radioLayout = app.R.id.radioLayout;
  public static final int regularText = app.R.id.regularText;
  public static final int rightIcon = app.R.id.rightIcon;
  public static final int rowPrimaryText = app.R.id.rowPrimaryText;
  public static final int rowSecondaryText = app.R.id.rowSecondaryText;
  public static final int saveLabel = app.R.id.saveLabel;
  public static final int secondaryImage = app.R.id.secondaryImage;
  public static final int secondaryLabel = app.R.id.secondaryLabel;
  public static final int shimmerContainer = app.R.id.shimmerContainer;
  public static final int sixthLabel = app.R.id.sixthLabel;
  public static final int thirdLabel = app.R.id.thirdLabel;
  public static final int thumbnailImage = app.R.id.thumbnailImage;
}
