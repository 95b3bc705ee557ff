/*
 * Maps screen-role names onto layout resources whose file names differ, so the right-hand side,
 * not the field name, tells which layout inflates. The nine fields point at nine distinct layouts.
 */
package app.res2;

/**
 * Layout resources the binding classes read under these names.
 */
public final class LayoutIds {
  private LayoutIds() {}

  public static final int cardItem = app.R.layout.miriria_item_chat_me;
  public static final int cardProfile = app.R.layout.miriria_item_chat_other;
  public static final int constraintRoot = app.R.layout.constraint_root;
  public static final int listScreen = app.R.layout.fragment_message_list;
  public static final int mediaItem = app.R.layout.miriria_more_sheet;
  public static final int radioItem = app.R.layout.miriria_dm_report_user_option_item;
  public static final int recyclerEdit = app.R.layout.fragment_chat;
  /**
   * shimmerList resolves to the report-user dialog layout.
   */
  public static final int shimmerList = app.R.layout.miriria_dm_report_user_dialog;
  public static final int userRow = app.R.layout.message_list;
}
