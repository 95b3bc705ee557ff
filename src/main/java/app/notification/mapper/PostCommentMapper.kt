/*
 * Builds PostCommentResponse from the post-comment DTO on the dispatcher the caller passes in. It
 * derives a success flag from the status code and fills PostCommentData from the optional payload.
 * Thrown errors come back as Result2.failure.
 */
package app.notification.mapper

import app.result.Result2
import com.miriria.data.network.dto.notification.PostCommentResponseDto
import com.miriria.domain.entities.notification.PostCommentData
import com.miriria.domain.entities.notification.PostCommentResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * A comment posted from a notification's detail: the backend's status and the comment as stored.
 * Missing fields become "".
 */
object PostCommentMapper {

    suspend fun map(dto: PostCommentResponseDto, dispatcher: CoroutineDispatcher): Result2<PostCommentResponse> =
        withContext(dispatcher) {
            try {
                // With no data, every PostCommentData field is set to an empty string.
                val c = dto.data
                // success is true only for codes 200 to 299, so 201 counts as success and 400 does
                // not. message and statusCode are copied as the backend sent them.
                Result2.success(PostCommentResponse(
                    success = dto.statusCode in 200..299,
                    message = dto.statusMessage,
                    statusCode = dto.statusCode,
                    data = PostCommentData(
                        postId = c?.postId ?: "",
                        fullName = c?.fullName ?: "",
                        userId = c?.userId ?: "",
                        userName = c?.userName ?: "",
                        profileImageUrl = c?.profileImageUrl ?: "",
                        createdAt = c?.createdAt ?: "",
                        description = c?.description ?: "",
                        updatedAt = c?.updatedAt ?: "",
                    )
                ))
            } catch (e: Throwable) {
                // Any Throwable is returned as a failure rather than thrown to the caller.
                Result2.failure(e)
            }
        }
}
