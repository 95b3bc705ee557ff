/*
 * Maps a delete-message response DTO to the domain DeleteMessageResponse on the given dispatcher,
 * copying success and the three status fields without defaults. A Throwable thrown during mapping
 * comes back as Result2.failure rather than being rethrown.
 */
package dm.mapper

import app.result.Result2
import com.miriria.data.network.dto.dm.DeleteMessageResponseDto
import com.miriria.domain.entities.dm.DeleteMessageResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object DeleteMessageMapper {
    suspend fun map(
        dto: DeleteMessageResponseDto,
        coroutineContext: CoroutineDispatcher
    ): Result2<DeleteMessageResponse> =
        withContext(coroutineContext) {
            try {
                Result2.success(
                    DeleteMessageResponse(
                        success = dto.success
                    ).also { res ->
                        res.statusCode = dto.statusCode
                        res.statusMessage = dto.statusMessage
                        res.status = dto.status
                    }
                )
            } catch (e: Throwable) {
                Result2.failure(e)
            }
        }
}
