/*
 * Declares the Retrofit calls for notifications: the paged notification list, a video's detail,
 * updating read status, liking a post and posting a comment. Read-status updates take a full URL
 * at call time, while the other calls use fixed paths under the base URL.
 */
package app.api

import com.miriria.data.network.dto.notification.IsReadNotificationDto
import com.miriria.data.network.dto.notification.IsReadNotificationRequestDto
import com.miriria.data.network.dto.notification.LikePostResponseDto
import com.miriria.data.network.dto.notification.LikeRequestDto
import com.miriria.data.network.dto.notification.NotificationDetailDto
import com.miriria.data.network.dto.notification.NotificationInfoDto
import com.miriria.data.network.dto.notification.PostCommentRequestDto
import com.miriria.data.network.dto.notification.PostCommentResponseDto
import app.network.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

interface NotificationApi {

    @GET("v1/notification/all")
    suspend fun getNotifications(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<NotificationInfoDto>

    /**
     * Shares its path with FeedApi.getVideoDetails; this form adds limit and offset.
     */
    @GET("v1/creator/video/details")
    suspend fun getNotificationDetail(
        @Query("videoId") videoId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<NotificationDetailDto>

    @PUT
    suspend fun updateReadStatus(
        @Url url: String,
        @Body readNotificationRequest: IsReadNotificationRequestDto
    ): ApiResult<IsReadNotificationDto>

    @POST("v1/creator/like")
    suspend fun likePost(
        @Body likeRequest: LikeRequestDto
    ): ApiResult<LikePostResponseDto>

    @POST("v1/creator/v2/comment")
    suspend fun postCommentV2(
        @Body postCommentRequest: PostCommentRequestDto
    ): ApiResult<PostCommentResponseDto>
}
