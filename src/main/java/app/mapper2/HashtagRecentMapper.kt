/*
 * Builds the domain HashtagRecentInfo from the recent-hashtag response on the dispatcher the
 * caller passes in. The result, or any error thrown while building it, comes back in a Result2.
 */
package app.mapper2

import app.result.Result2
import com.miriria.data.network.dto.hashtagDetail.HashtagRecentDto
import com.miriria.domain.entities.hashtagDetail.HashtagRecentData
import com.miriria.domain.entities.hashtagDetail.HashtagRecentInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The most recent hashtag (GET v1/hashtag/recent) as HashtagDetailRepoImp reads it: missing fields
 * become empty strings or 0; the status fields come from the outer response.
 */
object HashtagRecentMapper {
    /**
     * withContext moves the mapping onto the given dispatcher, and the caller suspends until it
     * finishes.
     */
    suspend fun map(dto: HashtagRecentDto, dispatcher: CoroutineDispatcher): Result2<HashtagRecentInfo> =
        withContext(dispatcher) {
            try {
                // The payload may be absent. When recent is null, every HashtagRecentData field
                // takes its default instead of failing.
                val recent = dto.data
                Result2.success(
                    HashtagRecentInfo(
                        HashtagRecentData(
                            videoCount = recent?.videoCount ?: 0,
                            image = recent?.image ?: "",
                            bannerImage = recent?.bannerImage ?: "",
                            hashtagId = recent?.hashtagId ?: "",
                            backgroundImage = recent?.backgroundImage ?: "",
                            title = recent?.title ?: "",
                            id = recent?._id ?: ""
                        )
                    ).apply {
                        // The status fields are set through apply after construction, so
                        // HashtagRecentInfo has to expose them as settable properties. They are
                        // copied from the outer DTO as they are.
                        statusCode = dto.statusCode
                        statusMessage = dto.statusMessage
                        status = dto.status
                    }
                )
            } catch (e: Throwable) {
                // Any Throwable raised while building the objects is returned as Result2.failure
                // instead of being thrown to the caller.
                Result2.failure(e)
            }
        }
}
