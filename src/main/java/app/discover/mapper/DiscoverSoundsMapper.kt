/*
 * Converts a discover sounds response into the domain DiscoverSoundsData, wrapped in a Result2. It
 * follows the same steps as the widget mapping: switch to the given dispatcher, map each item,
 * copy the status fields and report any thrown exception as a failure.
 */
package app.discover.mapper

import app.result.Result2
import com.miriria.data.network.dto.discover.sounds.DiscoverSoundsDataDto
import com.miriria.data.network.dto.discover.sounds.DiscoverSoundsItemDto
import com.miriria.domain.entities.discover.sounds.DiscoverSoundsData
import com.miriria.domain.entities.discover.sounds.DiscoverSoundsItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object DiscoverSoundsMapper {

    /**
     * Every field of a sound item is copied with null replaced by "", including duration and the
     * timestamps, which stay as text.
     */
    private fun mapSoundItem(item: DiscoverSoundsItemDto): DiscoverSoundsItem =
        DiscoverSoundsItem(
            thumbnail = item.thumbnail.orEmpty(),
            artist = item.artist.orEmpty(),
            businessId = item.businessId.orEmpty(),
            description = item.description.orEmpty(),
            language = item.language.orEmpty(),
            title = item.title.orEmpty(),
            soundId = item.soundId.orEmpty(),
            duration = item.duration.orEmpty(),
            createdAt = item.createdAt.orEmpty(),
            name = item.name.orEmpty(),
            projectId = item.projectId.orEmpty(),
            soundUrl = item.soundUrl.orEmpty(),
            status = item.status.orEmpty(),
            updatedAt = item.updatedAt.orEmpty()
        )

    suspend fun map(
        dto: DiscoverSoundsDataDto,
        dispatcher: CoroutineDispatcher
    ): Result2<DiscoverSoundsData> = withContext(dispatcher) {
        try {
            val response = DiscoverSoundsData(
                data = dto.data.map { mapSoundItem(it) }
            )
            // Unlike the widget mapping, the status fields are copied as they are, with no
            // defaults applied.
            response.statusCode = dto.statusCode
            response.statusMessage = dto.statusMessage
            response.status = dto.status
            Result2.success(response)
        } catch (e: Throwable) {
            // A throw from any single sound item fails the whole result.
            Result2.failure(e)
        }
    }
}
