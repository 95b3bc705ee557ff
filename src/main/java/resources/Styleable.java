/*
 * Republishes the ReadMoreTextView styleable from app.R. The int array lists the view's
 * attributes, and each index field gives one attribute's position in that array, which is how
 * TypedArray lookups expect them.
 */
package resources;

/**
 * Styleable attributes the presentation views read under these names.
 */
public final class Styleable {
  private Styleable() {}

  /**
   * Pass this to obtainStyledAttributes; the index fields below are only valid against the
   * TypedArray this array produces.
   */
  public static final int[] ReadMoreTextView = app.R.styleable.ReadMoreTextView;
  public static final int ReadMoreTextView_colorClickableText = app.R.styleable.ReadMoreTextView_colorClickableText;
  public static final int ReadMoreTextView_showTrimExpandedText = app.R.styleable.ReadMoreTextView_showTrimExpandedText;
  public static final int ReadMoreTextView_trimCollapsedText = app.R.styleable.ReadMoreTextView_trimCollapsedText;
  public static final int ReadMoreTextView_trimExpandedText = app.R.styleable.ReadMoreTextView_trimExpandedText;
  public static final int ReadMoreTextView_trimLength = app.R.styleable.ReadMoreTextView_trimLength;
  public static final int ReadMoreTextView_trimLines = app.R.styleable.ReadMoreTextView_trimLines;
  public static final int ReadMoreTextView_trimMode = app.R.styleable.ReadMoreTextView_trimMode;
}
