/*
 * Converts a user-details response into a TimelineUserDetails on the supplied dispatcher. map
 * hands the nested user data to mapUserData when it is present and otherwise uses an all-default
 * TimelineUserData. It then copies the status fields and wraps the entity, or any thrown
 * exception, in Result2.
 */
package app.mapper

import app.result.Result2
import com.miriria.data.network.dto.profile.UserDataDto
import com.miriria.data.network.dto.profile.UserUserDetailsDto
import com.miriria.domain.entities.profile.TimelineUserData
import com.miriria.domain.entities.profile.TimelineUserDetails
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object TimeLineDetailsMapper {

    /**
     * Nulls become 0 for counts and "" for text; a dto with only likeCount = 3 maps to likeCount 3
     * with everything else zero or empty.
     */
    private fun mapUserData(dto: UserDataDto) = TimelineUserData(
        commentCount = dto.commentCount ?: 0,
        fullName = dto.fullName ?: "",
        id = dto.id ?: "",
        likeCount = dto.likeCount ?: 0,
        profileImageUrl = dto.profileImageUrl ?: "",
        shareCount = dto.shareCount ?: 0,
        status = dto.status ?: "",
        userId = dto.userId ?: "",
        userName = dto.userName ?: ""
    )

    suspend fun map(dto: UserUserDetailsDto, ioDispatcher: CoroutineDispatcher):
            Result2<TimelineUserDetails> =
        withContext(ioDispatcher) {
            runCatching {
                TimelineUserDetails(
                    timelineUserDataDto = dto.userDataDto?.let {
                        // The fallback below matches what mapUserData returns for an all-null dto,
                        // so absent and empty user data map alike.
                        mapUserData(
                            it
                        )
                    } ?: TimelineUserData(commentCount = 0,
                        fullName= "",
                        id="",
                        likeCount = 0,
                        profileImageUrl = "",
                        shareCount = 0, status="", userId = "", userName = "")

                ).apply {
                    status = dto.status
                    statusMessage = dto.statusMessage
                    statusCode = dto.statusCode
                }
            }.fold(onSuccess = { Result2.success(it) }, onFailure = {
                Result2.failure(it)
            })
        }
}
