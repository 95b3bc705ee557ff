/*
 * Dialog operations for showing, dismissing, querying state, setting the message and resetting.
 */
package app.common;

public interface PromptDialog {

  void show();
  boolean isShowing();
  boolean isCancelable();
  void dismiss();

  void setMessage(String message);
  void reset();

}
