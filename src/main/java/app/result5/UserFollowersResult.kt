/*
 * Holds idle, loading, a UserFollowers payload on success, or a Throwable on failure, as one
 * sealed state.
 */
package app.result5

import com.miriria.domain.entities.profile.UserFollowers

sealed class UserFollowersResult {
    data class Success(val userFollowers: UserFollowers) : UserFollowersResult()
    data class Failure(val throwable: Throwable) : UserFollowersResult()

    object Loading : UserFollowersResult()
    object Idle : UserFollowersResult()
}
