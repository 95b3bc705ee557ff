/*
 * Turns a hashtag-info network response into a domain entity on a dispatcher the caller passes in,
 * returning Result2 success or, for any Throwable raised while mapping, failure. Each item goes
 * through mapItemData, and the top-level status fields are copied after the entity is built.
 */
package app.discover.mapper

import app.result.Result2
import com.miriria.data.network.dto.discover.hashtag.DiscoverHashtagInfoDto
import com.miriria.data.network.dto.discover.hashtag.DiscoverHashtagItemInfoDto
import com.miriria.domain.entities.discover.hashtag.DiscoverHashtagInfo
import com.miriria.domain.entities.discover.hashtag.DiscoverHashtagItemInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object DiscoverHashtagMapper {

    /**
     * A missing string becomes "", a missing videoCount becomes 0, and a missing taggedVideos list
     * becomes empty. The timestamps are strings, so they also default to "". status is passed
     * through with no fallback.
     */
    private fun DiscoverHashtagItemInfoDto.mapItemData(): DiscoverHashtagItemInfo {
        return DiscoverHashtagItemInfo(
            status = this.status,
            videoCount = this.videoCount ?: 0,
            taggedVideos = this.taggedVideos ?: emptyList(),
            createdBy = this.createdBy ?: "",
            backgroundImage = this.backgroundImage ?: "",
            bannerImage = this.bannerImage ?: "",
            image = this.image ?: "",
            description = this.description ?: "",
            title = this.title ?: "",
            id = this.id ?: "",
            hashtagId = this.hashtagId ?: "",
            createdAt = this.createdAt ?: "",
            updatedAt = this.updatedAt ?: "",
            createdTimestamp = this.createdTimestamp ?: "",
            updatedTimestamp = this.updatedTimestamp ?: "",
        )
    }

    /**
     * Items keep their order. An empty data list gives an entity with no items.
     */
    suspend fun DiscoverHashtagInfoDto.map(
        coroutineContext: CoroutineDispatcher
    ): Result2<DiscoverHashtagInfo> = withContext(coroutineContext) {
        try {
            Result2.success(
                DiscoverHashtagInfo(
                    data = this@map.data.map {
                       it.mapItemData()
                    }
                ).apply {
                    // Copied unchanged after construction because these are not constructor
                    // parameters.
                    this.statusCode = this@map.statusCode
                    this.statusMessage = this@map.statusMessage
                    this.status = this@map.status
                }
            )
        } catch (e: Throwable) {
            Result2.failure(e)
        }
    }

}
