/*
 * Turns a paged followings response DTO into a UserFollowings entity, mapping each entry of
 * dto.data to a UserDetails with the same null fallbacks used for followers. Mapping runs inside
 * withContext on the supplied dispatcher, and any Throwable raised while building is returned as
 * Result2.failure instead of propagating. Status fields are set on the finished entity afterwards.
 */
package app.mapper

import app.result.Result2
import com.miriria.data.network.dto.profile.UserFollowingResDto
import com.miriria.domain.entities.profile.UserDetails
import com.miriria.domain.entities.profile.UserFollowings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal object UserFollowingsMapper {
    suspend fun map(dto: UserFollowingResDto, dispatcher: CoroutineDispatcher): Result2<UserFollowings> = withContext(dispatcher) {
        try {
            // Absent page, perPage or total each become -1; when dto.data is null the result
            // carries an empty listUsers.
            Result2.success(
                UserFollowings(
                    page = dto.page ?: -1,
                    perPage = dto.perPage ?: -1,
                    total = dto.total ?: -1,
                    listUsers = (dto.data?.map {
                        // Per entry, null strings map to "", null follower, following, video and
                        // reward counts to 0, a null follow to -1 and a null verified to false.
                        UserDetails(
                            businessId = it.businessId ?: "",
                            description = it.description ?: "",
                            email = it.email ?: "",
                            follow = it.follow ?: -1,
                            followersCount = it.followersCount ?: 0,
                            followingCount = it.followingCount ?: 0,
                            fullName = it.fullName ?: "",
                            profileImageUrl = it.profileImageUrl ?: "",
                            userId = it.userId ?: "",
                            userName = it.userName ?: "",
                            videoCount = it.videoCount ?: 0,
                            false,
                            metaKeys = it.metaKeys ?: "",
                            rewardPoints = it.rewardPoints ?: 0,
                            verified = it.verified ?: false
                        )
                    } as? MutableList<UserDetails>) ?: listOf()
                ).also { followings ->
                    followings.status = dto.status
                    // Status values are copied as they are, with no defaults, so a null in the DTO
                    // stays null on the entity.
                    followings.statusMessage = dto.statusMessage
                    followings.statusCode = dto.statusCode
                }
            )
        } catch (e: Throwable) {
            Result2.failure(e)
        }
    }
}
