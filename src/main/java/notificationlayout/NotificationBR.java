/*
 * Each static field has the same name as the app.R.layout resource it copies, prefix included.
 * Renaming a layout therefore means renaming the field and every reader.
 */
package notificationlayout;

/**
 * Layout resources the binding classes read under these names.
 */
public final class NotificationBR {
  /**
   * The constructor is private and empty, so the class cannot be instantiated from outside.
   */
  private NotificationBR() {}

  public static final int plus_saw_notification = app.R.layout.plus_saw_notification;
  public static final int plus_saw_notification_details_activity = app.R.layout.plus_saw_notification_details_activity;
  public static final int plus_saw_notification_layout_inactive_blank = app.R.layout.plus_saw_notification_layout_inactive_blank;
  public static final int plus_saw_notification_layout_notification = app.R.layout.plus_saw_notification_layout_notification;
  public static final int plus_saw_notification_shimmer_item = app.R.layout.plus_saw_notification_shimmer_item;
}
