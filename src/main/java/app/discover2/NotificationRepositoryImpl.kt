/*
 * Turns notification requests into NotificationApi calls and each response into a Result2 of a
 * domain type. All five methods follow one path: build a DTO or pass request fields as arguments,
 * then call the API. On Success, they map the body with a call-specific mapper given ioDispatcher,
 * rewrap it with the original code and headers in ApiResult.Success, convert it through
 * ResultMapper and flatten it. On Failure, the API result goes straight to ResultMapper. No state
 * is kept between calls beyond the two constructor dependencies, so the methods can be called in
 * any order.
 */
package app.discover2

import app.api.NotificationApi
import app.network.ApiResult
import app.network.ResultMapper
import app.notification.mapper.IsReadNotificationMapper
import app.notification.mapper.LikePostMapper
import app.notification.mapper.NotificationInfoMapper
import app.notification.mapper.NotificationVideoMapper
import app.notification.mapper.PostCommentMapper
import app.remote.api.NotificationApi as NotificationRepository
import app.result.Result2
import app.result.flatten
import com.miriria.data.network.dto.notification.IsReadNotificationRequestDto
import com.miriria.data.network.dto.notification.LikeRequestDto
import com.miriria.data.network.dto.notification.PostCommentRequestDto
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
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The implemented interface is app.remote.api.NotificationApi, imported as NotificationRepository,
 * while the api field is app.api.NotificationApi; the two share a simple name, so the alias keeps
 * them apart.
 */
class NotificationRepositoryImpl(
    private val api: NotificationApi,
    private val ioDispatcher: CoroutineDispatcher,
) : NotificationRepository {

    /**
     * The DTO is built from exactly videoId, status and userId; no other request field is sent.
     */
    override suspend fun likePost(request: LikeRequest): Result2<LikePostResponse> {
        // The request's videoId is sent as the DTO's videoId.
        val dto = LikeRequestDto(
            videoId = request.videoId,
            status = request.status,
            userId = request.userId
        )
        return when (val response = api.likePost(dto)) {
            is ApiResult.Success -> {
                val domainResult = LikePostMapper.map(
                    response.data,
                    ioDispatcher
                )
                // The mapped domain value replaces the response body while code and headers are
                // carried over, so ResultMapper sees the same status and headers as the raw
                // response.
                val resultResponse = ResultMapper.toResult(
                    ApiResult.Success(
                        code = response.code,
                        headers = response.headers,
                        data = domainResult
                    )
                )
                resultResponse.flatten()
            }
            is ApiResult.Failure ->  {
                return ResultMapper.toResult(response)
                    .flatten()
            }
        }
    }

    /**
     * limit and offset go to the API unchanged, as plain arguments rather than a DTO, with no
     * range check here.
     */
    override suspend fun getNotifications(request: NotificationRequest): Result2<NotificationInfo> {
        val response = api.getNotifications(
            limit = request.limit,
            offset = request.offset
        )
        return when (response) {
            is ApiResult.Success -> {
                val domainResult = NotificationInfoMapper.map(
                    response.data,
                    ioDispatcher
                )
                val resultResponse = ResultMapper.toResult(
                    ApiResult.Success(
                        code = response.code,
                        headers = response.headers,
                        data = domainResult
                    )
                )
                resultResponse.flatten()
            }
            is ApiResult.Failure ->  {
                return ResultMapper.toResult(response)
                    .flatten()
            }
        }
    }

    /**
     * videoId, limit and offset are passed by position, so their order must match
     * getNotificationDetail's parameter order.
     */
    override suspend fun getNotificationDetails(request: NotificationDetailsRequest): Result2<NotificationDetail> {
        return when (val response = api.getNotificationDetail(request.videoId,request.limit,request.offset)) {
            is ApiResult.Success -> {
                val domainResult = NotificationVideoMapper.map(
                    response.data,
                    ioDispatcher
                )

                val resultResponse = ResultMapper.toResult(
                    ApiResult.Success(
                        code = response.code,
                        headers = response.headers,
                        data = domainResult
                    )
                )
                resultResponse.flatten()
            }
            is ApiResult.Failure ->  {
                return ResultMapper.toResult(response)
                    .flatten()
            }
        }
    }

    /**
     * The comment DTO carries topicId, raw, assetId and userId from the request, and the call goes
     * to the postCommentV2 endpoint.
     */
    override suspend fun postComment(request: PostCommentRequest): Result2<PostCommentResponse> {
        val dto = PostCommentRequestDto(
            topicId = request.topicId,
            raw = request.raw,
            assetId = request.assetId,
            userId = request.userId,
        )
        return when (val response = api.postCommentV2(dto)) {
            is ApiResult.Success -> {
                val domainResult = PostCommentMapper.map(
                    response.data,
                    ioDispatcher
                )
                val resultResponse = ResultMapper.toResult(
                    ApiResult.Success(
                        code = response.code,
                        headers = response.headers,
                        data = domainResult
                    )
                )
                resultResponse.flatten()
            }
            is ApiResult.Failure ->  {
                return ResultMapper.toResult(response)
                    .flatten()
            }
        }
    }

    override suspend fun markAsRead(request: IsReadNotificationRequest):
            Result2<IsReadNotification> {
        val dto = IsReadNotificationRequestDto(
            isRead = request.isRead,
            id = request.id,
        )
        // request.url is passed as its own argument while only isRead and id go into the DTO, so
        // the caller chooses the target address on each call.
        return when (val response = api.updateReadStatus(request.url,dto)) {
            is ApiResult.Success -> {
                val domainResult = IsReadNotificationMapper.map(
                    response.data,
                    ioDispatcher
                )
                val resultResponse = ResultMapper.toResult(
                    ApiResult.Success(
                        code = response.code,
                        headers = response.headers,
                        data = domainResult
                    )
                )
                resultResponse.flatten()
            }
            is ApiResult.Failure ->  {
                // Failure returns from the function directly, while Success yields its value as
                // the result of the when expression, which is then returned, so both paths produce
                // the same Result2 type.
                return ResultMapper.toResult(response)
                    .flatten()
            }
        }
    }
}
