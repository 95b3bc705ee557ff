/*
 * Builds NotificationInfo from the notification list DTO on the dispatcher the caller passes in.
 * Each day group keeps its date, and its items are converted by mapItem. The same items are also
 * joined into one flat list. The result, or any thrown error, is wrapped in Result2.
 */
package app.notification.mapper

import app.result.Result2
import com.miriria.data.network.dto.notification.NotificationInfoDto
import com.miriria.data.network.dto.notification.NotificationRailIItemDto
import com.miriria.domain.entities.notification.NotificationInfo
import com.miriria.domain.entities.notification.NotificationItem
import com.miriria.domain.entities.notification.NotificationRailIItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The notification list as the backend groups it (by day) and flat (item), in the backend's order.
 * Missing fields become "" or 0.
 */
object NotificationInfoMapper {

    /**
     * Copies each field one to one. The DTO's discription feeds description, and isRead stays a
     * string rather than becoming a boolean.
     */
    private fun mapItem(dto: NotificationRailIItemDto) = NotificationRailIItem(
        id = dto.id ?: "",
        assetId = dto.assetId ?: "",
        assetType = dto.assetType ?: "",
        event = dto.event ?: "",
        actingUserId = dto.actingUserId ?: "",
        userId = dto.userId ?: "",
        description = dto.discription ?: "",
        actingUserProfileImage = dto.actingUserProfileImage ?: "",
        isRead = dto.isRead ?: "",
        createdAt = dto.createdAt ?: 0,
        videoThumbnail = dto.videoThumbnail ?: ""
    )

    suspend fun map(dto: NotificationInfoDto, dispatcher: CoroutineDispatcher): Result2<NotificationInfo> =
        withContext(dispatcher) {
            try {
                // A null data list gives an empty list of days rather than an error.
                val days = dto.data.orEmpty().map { day ->
                    NotificationItem(date = day.date ?: "", notifications = day.notifications.map(::mapItem))
                }
                // item repeats every day's notifications in order. For example, days holding 2 and
                // 3 entries give an item list of 5. total comes from the DTO and does not depend
                // on how many items were mapped.
                Result2.success(NotificationInfo(total = dto.total ?: 0, data = days, item = days.flatMap { it.notifications }))
            } catch (e: Throwable) {
                // Any Throwable raised while mapping becomes Result2.failure instead of being
                // thrown.
                Result2.failure(e)
            }
        }
}
