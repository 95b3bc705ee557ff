package app.res;

/**
 * String resources the discover rails read under these names.
 */
public final class LabelIds {
  private LabelIds() {}

  public static final int followers = app.R.string.followers;
}
