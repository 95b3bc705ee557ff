/*
 * Maps a user-details response into a UserProfile that wraps a UserDetails, on the supplied
 * dispatcher. Each profile field falls back to a default when userProfile or the field is null.
 * The status fields are then copied unchanged, and the entity or any thrown exception is returned
 * as a Result2.
 */
package app.mapper

import app.result.Result2
import com.miriria.data.network.dto.profile.UserDetailsResDto
import com.miriria.domain.entities.profile.UserDetails
import com.miriria.domain.entities.profile.UserProfile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object UserDetailsMapper {
    suspend fun map(dto: UserDetailsResDto, ioDispatcher: CoroutineDispatcher):
        Result2<UserProfile> =
        withContext(ioDispatcher) {

            runCatching {
                // A null userProfile gives "" for text, 0 for counts, false for verified and -1
                // for follow, which unlike the other counts does not default to 0. isFollowing is
                // set to false whatever the response holds.
                UserProfile(
                    userDetails = UserDetails(
                        businessId = dto.userProfile?.businessId ?: "",
                        description = dto.userProfile?.description ?: "",
                        email = dto.userProfile?.email ?: "",
                        follow = dto.userProfile?.follow ?: -1,
                        followersCount = dto.userProfile?.followersCount ?: 0,
                        followingCount = dto.userProfile?.followingCount ?: 0,
                        fullName = dto.userProfile?.fullName ?: "",
                        profileImageUrl = dto.userProfile?.profileImageUrl ?: "",
                        userId = dto.userProfile?.userId ?: "",
                        userName = dto.userProfile?.userName ?: "",
                        videoCount = dto.userProfile?.videoCount ?: 0,
                        isFollowing = false,
                        metaKeys = dto.userProfile?.metaKeys ?: "",
                        rewardPoints = dto.userProfile?.rewardPoints ?: 0,
                        verified = dto.userProfile?.verified ?: false
                    )
                ).apply {
                    // Status fields are copied without the fallbacks used for the profile fields.
                    status = dto.status
                    statusMessage = dto.statusMessage
                    statusCode = dto.statusCode
                }
            }.fold(onSuccess = { Result2.success(it) }, onFailure = {
                Result2.failure(it)
            })
        }
}
