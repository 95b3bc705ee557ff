/*
 * Wraps the suggested-username response into a SuggestedUseName on the supplied dispatcher. The
 * entity, or any exception thrown while building it, is returned as a Result2.
 */
package app.mapper

import app.result.Result2
import com.miriria.data.network.dto.profile.SuggestedUseNameDto
import com.miriria.domain.entities.profile.SuggestedUseName
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object SuggestedUserNameMapper {
    suspend fun map(dto: SuggestedUseNameDto, ioDispatcher: CoroutineDispatcher): Result2<SuggestedUseName> =
        withContext(ioDispatcher) {
            runCatching {
                // A null data becomes ""; the status fields are copied without fallbacks.
                SuggestedUseName(dto.data ?: "").apply {
                    status = dto.status
                    statusMessage = dto.statusMessage
                    statusCode = dto.statusCode
                }
            }.fold(onSuccess = { Result2.success(it) }, onFailure = {
                Result2.failure(it)
            })
        }
}
