/*
 * Re-exports view ids from app.R.id as public static int constants with the same names. Binding
 * classes can then refer to the ids through app.ids.ViewIds.
 */
package app.ids;

/**
 * View id resources the binding classes read under these names.
 */
public final class ViewIds {
  /**
   * The private constructor stops instantiation; only the static fields are meant to be read.
   */
  private ViewIds() {}

  /**
   * Each field takes its value from R when the class initialises. Renaming or removing the id in a
   * layout breaks compilation here, so a view id change must also be made on the matching line.
   */
  public static final int feedBottomDivider = app.R.id.feedBottomDivider;
  public static final int feedCaptionText = app.R.id.feedCaptionText;
  public static final int feedContentLayout = app.R.id.feedContentLayout;
  public static final int feedEmptyLayout = app.R.id.feedEmptyLayout;
  public static final int feedFooterLayout = app.R.id.feedFooterLayout;
  public static final int feedHeaderLayout = app.R.id.feedHeaderLayout;
  public static final int feedList = app.R.id.feedList;
  public static final int feedNameText = app.R.id.feedNameText;
  public static final int feedShimmerContainer = app.R.id.feedShimmerContainer;
  public static final int feedShimmerView = app.R.id.feedShimmerView;
  public static final int feedTopDivider = app.R.id.feedTopDivider;
  public static final int playerControlsLayout = app.R.id.playerControlsLayout;
  public static final int playerDivider = app.R.id.playerDivider;
  public static final int playerExtraLayout = app.R.id.playerExtraLayout;
  public static final int playerSeekBar = app.R.id.playerSeekBar;
  public static final int playerTimeText = app.R.id.playerTimeText;
  public static final int playerTitleText = app.R.id.playerTitleText;
  public static final int profileInputContent = app.R.id.profileInputContent;
  public static final int profileInputRoot = app.R.id.profileInputRoot;
  public static final int videoImageFour = app.R.id.videoImageFour;
  public static final int videoImageOne = app.R.id.videoImageOne;
  public static final int videoImageThree = app.R.id.videoImageThree;
  public static final int videoImageTwo = app.R.id.videoImageTwo;
  public static final int videoLayoutFive = app.R.id.videoLayoutFive;
  public static final int videoLayoutFour = app.R.id.videoLayoutFour;
  public static final int videoLayoutOne = app.R.id.videoLayoutOne;
  public static final int videoLayoutThree = app.R.id.videoLayoutThree;
  public static final int videoLayoutTwo = app.R.id.videoLayoutTwo;
  public static final int videoList = app.R.id.videoList;
  /**
   * feedList, videoList and videoPager are different ids. A binding must look up the one its
   * layout declares, because findViewById returns null for an id the inflated layout lacks.
   */
  public static final int videoPager = app.R.id.videoPager;
  public static final int videoTabs = app.R.id.videoTabs;
  public static final int videoThumbnail = app.R.id.videoThumbnail;
  public static final int videoTitleText = app.R.id.videoTitleText;
  public static final int videoViewOne = app.R.id.videoViewOne;
  public static final int videoViewTwo = app.R.id.videoViewTwo;
}
