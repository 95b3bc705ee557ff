/*
 * Turns the like-list response into a VideoLikeList on the dispatcher the caller passes. It copies
 * the status, message and code onto the entity after building it, and wraps the outcome in
 * Result2.
 */
package app.feed.like.mapper

import app.result.Result2
import com.miriria.data.network.dto.feed.like.PostVideoLikeResDto
import com.miriria.domain.entities.feed.like.VideoLikeList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Maps the ids of the videos the user likes; a missing list is empty.
 */
object PostVideoLikeMapper {
    suspend fun map(dto: PostVideoLikeResDto, context: CoroutineDispatcher): Result2<VideoLikeList> =
        withContext(context) {
            try {
                Result2.success(
                    VideoLikeList(dto.likeVideos.orEmpty()).apply {
                        status = dto.status
                        statusMessage = dto.statusMessage
                        statusCode = dto.statusCode
                    }
                )
            } catch (e: Throwable) {
                // A Throwable raised while building the entity comes back as a failure value and
                // is not thrown to the caller.
                Result2.failure(e)
            }
        }
}
