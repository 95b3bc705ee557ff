/*
 * Maps the blocked-user id response to BlockedUserInfo on the given dispatcher. It copies both id
 * lists as they are and sets the status fields afterwards. Any failure while building comes back
 * as a failed Result2.
 */
package app.mapper

import app.result.Result2
import com.miriria.data.network.dto.profile.BlockedUserResDto
import com.miriria.domain.entities.profile.BlockedUserIds
import com.miriria.domain.entities.profile.BlockedUserInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object BlockedUserListMapper {
    suspend fun map(dto: BlockedUserResDto, ioDispatcher: CoroutineDispatcher): Result2<BlockedUserInfo> =
        withContext(ioDispatcher) {
            runCatching {
                // Unlike BlockedUserDetailMapper, these lists hold plain ids and pass through
                // without conversion. A null data block or list becomes an empty list.
                BlockedUserInfo(
                    BlockedUserIds(
                        blockedByUser = dto.data?.blockedByUser ?: listOf(),
                        blockedUser = dto.data?.blockedUser ?: listOf()
                    )
                ).apply {
                    status = dto.status
                    statusMessage = dto.statusMessage
                    statusCode = dto.statusCode
                }
            }.fold(onSuccess = { Result2.success(it) }, onFailure = { Result2.failure(it) })
        }
}
