/*
 * Wraps a boolean flag into a successful DownloadResponse on the given dispatcher; any throwable
 * raised while building the response becomes a failed Result2.
 */
package app.data.mapper

import app.result.Result2
import com.miriria.domain.entities.utils.DownloadResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object DownloadServiceMapper {
    suspend fun map(isEnabled: Boolean, ioDispatcher: CoroutineDispatcher): Result2<DownloadResponse> {

        return withContext(ioDispatcher) {
            return@withContext try {
                Result2.success(
                    DownloadResponse(
                        success = isEnabled,
                    )
                )
            } catch (e: Throwable) {
                Result2.failure(e)
            }
        }
    }
}
