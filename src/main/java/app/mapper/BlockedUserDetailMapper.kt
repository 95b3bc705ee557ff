/*
 * Maps the blocked-users detail response on the given dispatcher. Each user in the two lists goes
 * through mapUser into UserInfo, and the status fields are set on the result. runCatching turns
 * any thrown error into a failed Result2.
 */
package app.mapper

import app.result.Result2
import com.miriria.data.network.dto.profile.BlockedUserDetailResDto
import com.miriria.data.network.dto.profile.UserDataDto
import com.miriria.domain.entities.feed.UserInfo
import com.miriria.domain.entities.profile.BlockedUserDetail
import com.miriria.domain.entities.profile.BlockedUsersInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object BlockedUserDetailMapper {
    /**
     * Reads every null user field as an empty string, so an entry with only an id still yields a
     * complete UserInfo.
     */
    private fun mapUser(dto: UserDataDto) = UserInfo(
        fullName = dto.fullName ?: "",
        profilePicUrl = dto.profileImageUrl ?: "",
        userId = dto.userId ?: "",
        userName = dto.userName ?: ""
    )

    suspend fun map(dto: BlockedUserDetailResDto, ioDispatcher: CoroutineDispatcher): Result2<BlockedUserDetail> =
        withContext(ioDispatcher) {
            runCatching {
                // A null data block or list gives an empty list; otherwise the response's order is
                // kept.
                BlockedUserDetail(
                    BlockedUsersInfo(
                        blockedByUser = dto.data?.blockedByUser?.map { mapUser(it) } ?: listOf(),
                        blockedUser = dto.data?.blockedUser?.map { mapUser(it) } ?: listOf()
                    )
                ).apply {
                    status = dto.status
                    statusMessage = dto.statusMessage
                    statusCode = dto.statusCode
                }
            }.fold(onSuccess = { Result2.success(it) }, onFailure = { Result2.failure(it) })
        }
}
