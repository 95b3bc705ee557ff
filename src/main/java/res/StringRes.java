package res;

/**
 * String resources the screens read under these names.
 */
public final class StringRes {
  private StringRes() {}

  public static final int cancel_label = app.R.string.cancel_label;
  public static final int confirm_label = app.R.string.confirm_label;
  public static final int delete_confirm_message = app.R.string.delete_confirm_message;
  public static final int screen_title = app.R.string.screen_title;
}
