package presentation;

/**
 * Layout resources the binding classes read under these names.
 */
public final class LayoutIds {
  private LayoutIds() {}

  public static final int plus_saw_presentation_toolbar_layout = app.R.layout.plus_saw_presentation_toolbar_layout;
}
