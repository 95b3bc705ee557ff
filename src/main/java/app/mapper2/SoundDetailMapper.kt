/*
 * Converts a SoundDetailDataDto into a SoundDetailData on the given dispatcher, wrapped in
 * Result2. Each nullable field of the inner data falls back to an empty string or 0L, and the same
 * holds when the inner data itself is null, so missing values never stop the item from being
 * built. The response-level status fields are copied onto the result after construction. Any
 * throwable raised while building becomes a failure.
 */
package app.mapper2

import app.result.Result2
import com.miriria.data.network.dto.soundDetail.SoundDetailDataDto
import com.miriria.domain.entities.soundDetail.SoundDetailData
import com.miriria.domain.entities.soundDetail.SoundDetailItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object SoundDetailMapper {
    public suspend fun map(
        data: SoundDetailDataDto,
        dispatcher: CoroutineDispatcher
    ): Result2<SoundDetailData> = withContext(dispatcher) {
        try {
            // The description has each run of whitespace, such as newlines or repeated spaces,
            // collapsed to one space; for example "a\n\n  b" becomes "a b".
            Result2.success(
                SoundDetailData(
                    SoundDetailItem(
                        soundId = data.data?.soundId ?: "",
                        title = data.data?.title ?: "",
                        name = data.data?.name ?: "",
                        duration = data.data?.duration ?: "",
                        artist = data.data?.artist ?: "",
                        language = data.data?.language ?: "",
                        type = data.data?.type ?: "",
                        description = (data.data?.description ?: "").replace(Regex("\\s+"), " "),
                        status = data.data?.status ?: "",
                        thumbnail = data.data?.thumbnail ?: "",
                        soundUrl = data.data?.soundUrl ?: "",
                        createdAt = data.data?.createdAt ?: "",
                        updatedAt = data.data?.updatedAt ?: "",
                        createdTimestamp = data.data?.createdTimestamp ?: 0L,
                        updatedTimestamp = data.data?.updatedTimestamp ?: 0L,
                        projectId = data.data?.projectId ?: "",
                        businessId = data.data?.businessId ?: ""
                    )
                ).apply {
                    // These are set inside apply after construction, so the DTO's values are
                    // copied as they are, with no defaults.
                    this.statusCode = data.statusCode
                    this.statusMessage = data.statusMessage
                    this.status = data.status
                }
            )
        } catch (e: Throwable) {
            Result2.failure(e)
        }
    }
}
