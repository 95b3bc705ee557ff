/*
 * Each field copies an app.R.layout id under a camelCase name. The entries with the miriria_
 * prefix in the resource name drop that prefix in the field name, for example dmReportUserDialog.
 */
package messagelayout;

/**
 * Layout resources the binding classes read under these names.
 */
public final class LayoutIds {
  /**
   * The constructor is private, so the class is a static holder only.
   */
  private LayoutIds() {}

  public static final int dmReportUserDialog = app.R.layout.miriria_dm_report_user_dialog;
  public static final int dmReportUserOptionItem = app.R.layout.miriria_dm_report_user_option_item;
  public static final int fragmentChat = app.R.layout.fragment_chat;
  public static final int fragmentMessageList = app.R.layout.fragment_message_list;
  public static final int itemChatMe = app.R.layout.miriria_item_chat_me;
  public static final int itemChatOther = app.R.layout.miriria_item_chat_other;
  public static final int messageList = app.R.layout.message_list;
  public static final int moreSheet = app.R.layout.miriria_more_sheet;
}
