/*
 * Aliases drawable resources for the screens, each equal to the app.R.drawable field of the same
 * name. The comment, default and share icons and the star each come as a Content and a NoContent
 * variant, with the follow and following backgrounds beside them.
 */
package app.resources;

/**
 * Drawable resources the screens read under these names.
 */
public final class DrawableIds {
  private DrawableIds() {}

  public static final int commentIconContent = app.R.drawable.commentIconContent;
  public static final int commentIconNoContent = app.R.drawable.commentIconNoContent;
  public static final int contentStar = app.R.drawable.contentStar;
  public static final int defaultIconContent = app.R.drawable.defaultIconContent;
  public static final int defaultIconNoContent = app.R.drawable.defaultIconNoContent;
  public static final int followBackground = app.R.drawable.followBackground;
  public static final int followingBackground = app.R.drawable.followingBackground;
  /**
   * There are four badges: image, video, image-and-video, and a no-content one.
   */
  public static final int imageAndVideoBadge = app.R.drawable.imageAndVideoBadge;
  public static final int imageBadge = app.R.drawable.imageBadge;
  public static final int noContentBadge = app.R.drawable.noContentBadge;
  public static final int noContentStar = app.R.drawable.noContentStar;
  public static final int shareIconContent = app.R.drawable.shareIconContent;
  public static final int shareIconNoContent = app.R.drawable.shareIconNoContent;
  public static final int videoBadge = app.R.drawable.videoBadge;
}
