/*
 * Maps the about-us response to AboutUsDetails on the given dispatcher, keeping only the URL and
 * the status fields. runCatching plus fold turns any thrown error into a failed Result2.
 */
package app.mapper

import app.result.Result2
import com.miriria.data.network.dto.profile.AboutUsResDto
import com.miriria.domain.entities.profile.AboutUsDetails
import com.miriria.domain.entities.profile.AboutUsUrl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object AboutUsMapper {
    suspend fun map(dto: AboutUsResDto, ioDispatcher: CoroutineDispatcher): Result2<AboutUsDetails> =
        withContext(ioDispatcher) {
            runCatching {
                // A missing urlResDto or url gives an empty URL string.
                AboutUsDetails(AboutUsUrl(dto.urlResDto?.url ?: "")).apply {
                    status = dto.status
                    statusMessage = dto.statusMessage
                    statusCode = dto.statusCode
                }
            }.fold(onSuccess = { Result2.success(it) }, onFailure = { Result2.failure(it) })
        }
}
