/*
 * Two notification outcomes: POSTED carries the notification and an ongoing flag, and CANCELLED
 * carries only its id.
 */
package com.ixletor.vstb7.player.audio.model

import android.app.Notification

sealed class NotificationState {

    class POSTED(val notificationId: Int, val notification: Notification, val ongoing: Boolean) : NotificationState()
    class CANCELLED(val notificationId: Int) : NotificationState()
}
