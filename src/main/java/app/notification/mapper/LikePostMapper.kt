/*
 * Turns a like-post response DTO into a domain LikePostResponse wrapped in Result2, on the
 * supplied dispatcher, with any thrown error returned as a failure.
 */
package app.notification.mapper

import app.result.Result2
import com.miriria.data.network.dto.notification.LikePostDataDto
import com.miriria.data.network.dto.notification.LikePostResponseDto
import com.miriria.domain.entities.notification.LikePostData
import com.miriria.domain.entities.notification.LikePostResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object LikePostMapper {

    private fun mapData(dto: LikePostDataDto): LikePostData {
        return LikePostData(
            likeCount = dto.likeCount ?: 0
        )
    }

    suspend fun map(
        file: LikePostResponseDto,
        ioDispatcher: CoroutineDispatcher
    ): Result2<LikePostResponse> =
        withContext(ioDispatcher) {
            try {

                // Nulls get defaults: success becomes false, message becomes empty, and absent
                // data becomes LikePostData(0), the same value mapData gives for a null likeCount.
                Result2.success(LikePostResponse(
                    success = file.success ?: false,
                    message = file.message ?: "",
                    data = file.data?.let { mapData(it) } ?: LikePostData(0)
                ))
            } catch (e: Throwable) {
                Result2.failure(e)
            }
        }
}
