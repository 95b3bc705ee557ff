/*
 * Names layout resources for the binding classes; several names share one layout, so the eight
 * fields cover four layouts.
 */
package app.res.layout;

/**
 * Layout resources the binding classes read under these names.
 */
public final class LayoutResources {
  private LayoutResources() {}

  /**
   * leaderboard, profile and webPage are second names for plus_saw_leaderboard_fragment,
   * plus_saw_leaderboard_listview and plus_saw_leaderboard_rules_dialog, and leaderboardNoData is
   * a second name for qp_leaderboard_no_data; each pair holds equal ints.
   */
  public static final int leaderboard = app.R.layout.plus_saw_leaderboard_fragment;
  public static final int leaderboardNoData = app.R.layout.qp_leaderboard_no_data;
  public static final int plus_saw_leaderboard_fragment = app.R.layout.plus_saw_leaderboard_fragment;
  public static final int plus_saw_leaderboard_listview = app.R.layout.plus_saw_leaderboard_listview;
  public static final int plus_saw_leaderboard_rules_dialog = app.R.layout.plus_saw_leaderboard_rules_dialog;
  public static final int profile = app.R.layout.plus_saw_leaderboard_listview;
  public static final int qp_leaderboard_no_data = app.R.layout.qp_leaderboard_no_data;
  public static final int webPage = app.R.layout.plus_saw_leaderboard_rules_dialog;
}
