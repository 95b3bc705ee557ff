/*
 * Turns a read-state notification DTO into a domain IsReadNotification wrapped in Result2, running
 * on the supplied dispatcher and returning any thrown error as a failure rather than letting it
 * escape.
 */
package app.notification.mapper

import app.result.Result2
import com.miriria.data.network.dto.notification.IsReadNotificationDataDto
import com.miriria.data.network.dto.notification.IsReadNotificationDto
import com.miriria.domain.entities.notification.IsReadNotification
import com.miriria.domain.entities.notification.IsReadNotificationData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object IsReadNotificationMapper {

    private fun mapData(dto: IsReadNotificationDataDto): IsReadNotificationData {
        // Null id or isRead become empty strings, so the domain data never holds null.
        return IsReadNotificationData(
            id = dto.id ?: "",
            isRead = dto.isRead ?: ""
        )
    }

    suspend fun map(
        file: IsReadNotificationDto,
        ioDispatcher: CoroutineDispatcher
    ): Result2<IsReadNotification> =
        withContext(ioDispatcher) {
            try {

                Result2.success(IsReadNotification(
                    data = file.data?.let { mapData(it) } ?: IsReadNotificationData("","")).also {
                    it.statusCode = file.statusCode
                    it.statusMessage = file.statusMessage
                    it.status = file.status
                })
            } catch (e: Throwable) {
                Result2.failure(e)
            }
        }
}
