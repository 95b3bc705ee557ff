/*
 * Builds a prompt dialog that shows the given message.
 */
package app.common;

public interface DialogFactory {

  PromptDialog createDialog(String message);

}
