/*
 * Load states for a notification: Idle, Loading, Success carrying the NotificationInfo, or Failure
 * carrying the Throwable. A when over it must cover all four.
 */
package app.notification.state

import com.miriria.domain.entities.notification.NotificationInfo

sealed class NotificationState {
    object Idle : NotificationState()
    object Loading : NotificationState()
    data class Success(val notificationInfo: NotificationInfo) : NotificationState()
    data class Failure(val throwable: Throwable) : NotificationState()
}
