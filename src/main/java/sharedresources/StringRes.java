package sharedresources;

/**
 * String resources the screens read under these names.
 */
public final class StringRes {
  private StringRes() {}

  public static final int unblockPromptEnd = app.R.string.unblockPromptEnd;
  public static final int unblockPromptStart = app.R.string.unblockPromptStart;
}
