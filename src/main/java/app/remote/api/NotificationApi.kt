/*
 * Declares the notification calls as suspend functions; each takes one request object and returns
 * a Result2 of its matching response type, so listing, details, liking, commenting and read-state
 * updates all share one call shape.
 */
package app.remote.api

import app.result.Result2
import com.miriria.domain.entities.notification.IsReadNotification
import com.miriria.domain.entities.notification.IsReadNotificationRequest
import com.miriria.domain.entities.notification.LikePostResponse
import com.miriria.domain.entities.notification.LikeRequest
import com.miriria.domain.entities.notification.NotificationDetail
import com.miriria.domain.entities.notification.NotificationDetailsRequest
import com.miriria.domain.entities.notification.NotificationInfo
import com.miriria.domain.entities.notification.NotificationRequest
import com.miriria.domain.entities.notification.PostCommentRequest
import com.miriria.domain.entities.notification.PostCommentResponse

interface NotificationApi {
    suspend fun likePost(
        request: LikeRequest
    ): Result2<LikePostResponse>

    /**
     * getNotifications yields a NotificationInfo, while getNotificationDetails below yields a
     * NotificationDetail for its own request type.
     */
    suspend fun getNotifications(
        request: NotificationRequest
    ): Result2<NotificationInfo>

    suspend fun getNotificationDetails(
        request: NotificationDetailsRequest
    ): Result2<NotificationDetail>

    suspend fun postComment(
        request: PostCommentRequest
    ): Result2<PostCommentResponse>

    /**
     * The read state is changed through an IsReadNotificationRequest, and the updated state comes
     * back as IsReadNotification.
     */
    suspend fun markAsRead(
        request: IsReadNotificationRequest
    ): Result2<IsReadNotification>
}
