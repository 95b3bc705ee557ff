package app.databinding5;

/**
 * Layout resources the binding classes read under these names.
 */
public final class LayoutIds {
  private LayoutIds() {}

  public static final int plus_saw_feed_tool_bar = app.R.layout.plus_saw_feed_tool_bar;
}
