/*
 * Two script modes, JS and NATIVE, each fixed to a text label at construction.
 */
package app.bridge2;

public enum ScriptMode {
  JS("JS"),
  NATIVE("Native");

  private final String label;

  ScriptMode(String label) {
    this.label = label;
  }
}
