package resources;

/**
 * Layout resources the binding classes read under these names.
 */
public final class LayoutIds {
  private LayoutIds() {}

  public static final int action_button = app.R.layout.plus_saw_presentation_activity_permission;
  public static final int avatar_item = app.R.layout.avatar_item;
  public static final int cardItem = app.R.layout.card_item;
  public static final int four_text_item = app.R.layout.four_text_item;
  public static final int home_fragment = app.R.layout.plus_saw_feed_layout_comment;
  public static final int plus_saw_presentation_toolbar_layout = app.R.layout.plus_saw_presentation_toolbar_layout;
  public static final int webPage = app.R.layout.plus_saw_leaderboard_rules_dialog;
  public static final int web_view = app.R.layout.plus_saw_presentation_activity_web_view;

    // Symbolic names the binding classes read, pointing at the app's resources.
    public static final int card_item = app.R.layout.card_item;
}
