package toolbar;

/**
 * Layout resources the binding classes read under these names.
 */
public final class LayoutIds {
  private LayoutIds() {}

  public static final int discoverToolbarLayout = app.R.layout.plus_saw_discover_toolbar_layout;
}
