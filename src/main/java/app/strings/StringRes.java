/*
 * Aliases string resources for the screens, each constant equal to the app.R.string field of the
 * same name. They cover a login prompt with its message and two actions, a permission dialog's
 * title, message and action, the shoppable labels, and a password-length message.
 */
package app.strings;

/**
 * String resources the screens read under these names.
 */
public final class StringRes {
  private StringRes() {}

  public static final int login_prompt_message = app.R.string.login_prompt_message;
  public static final int login_prompt_primary_action = app.R.string.login_prompt_primary_action;
  public static final int login_prompt_secondary_action = app.R.string.login_prompt_secondary_action;
  public static final int not_shoppable_label = app.R.string.not_shoppable_label;
  public static final int password_too_short = app.R.string.password_too_short;
  public static final int permission_dialog_action = app.R.string.permission_dialog_action;
  public static final int permission_dialog_message = app.R.string.permission_dialog_message;
  public static final int permission_dialog_title = app.R.string.permission_dialog_title;
  public static final int shoppable_label = app.R.string.shoppable_label;
}
