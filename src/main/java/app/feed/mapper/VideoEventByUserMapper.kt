/*
 * Maps the response to a user's video event into the domain VideoUserEvent on the given
 * dispatcher. It returns the result as a success Result2, or any thrown error as a failure.
 */
package app.feed.mapper

import app.result.Result2
import com.miriria.data.network.dto.feed.event.ProductCTADataDto
import com.miriria.data.network.dto.feed.event.VideoEventResDto
import com.miriria.domain.entities.feed.event.Data
import com.miriria.domain.entities.feed.event.VideoUserEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object VideoEventByUserMapper {

    /**
     * Extends a nullable receiver, so a missing result still yields a Data with empty assetId,
     * userId, event and productId and an eventRefId of 0.
     */
    private fun ProductCTADataDto?.toEventData(): Data {
        return Data(
            assetId = this?.assetId ?: "",
            userId = this?.userId ?: "",
            event = this?.event ?: "",
            productId = this?.productId ?: "",
            eventRefId = this?.eventRefId ?: 0
        )
    }

    suspend fun map(
        data: VideoEventResDto,
        coroutineContext: CoroutineDispatcher
    ): Result2<VideoUserEvent> = withContext(coroutineContext) {
        // statusCode falls back to -1 when missing, and success is true only for an explicit true
        // from the response.
        try {
            Result2.success(
                VideoUserEvent(
                    message = data.message ?: "",
                    statusCode = data.statusCode ?: -1,
                    success = data.success == true,
                    result = data.result.toEventData()
                )
            )
        } catch (e: Throwable) {
            Result2.failure(e)
        }
    }
}
