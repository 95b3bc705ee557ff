/*
 * Five states for a video detail fetch. Only Success and Failure carry data, the notification
 * detail or the error; the three objects compare by identity.
 */
package app.result3

import com.miriria.domain.entities.notification.NotificationDetail

/** A video detail fetch's state (TimelineViewModel.getVideoDetails). */
sealed class VideoDetailResult {
    object Empty : VideoDetailResult()
    object Loading : VideoDetailResult()
    object Idle : VideoDetailResult()
    data class Success(val notificationDetail: NotificationDetail) : VideoDetailResult()
    data class Failure(val throwable: Throwable) : VideoDetailResult()
}
