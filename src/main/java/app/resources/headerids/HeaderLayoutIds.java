package app.resources.headerids;

/**
 * Layout resources the binding classes read under these names.
 */
public final class HeaderLayoutIds {
  private HeaderLayoutIds() {}

  public static final int bottomHeaderLayout = app.R.layout.plus_saw_presentation_bottom_header_layout;
}
