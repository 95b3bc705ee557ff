/*
 * Sealed states for a follow action on a user, with Success carrying UserFollow and Failure
 * carrying the Throwable.
 */
package app.result3

import com.miriria.domain.entities.profile.UserFollow

sealed class UserFollowResult {
    object Loading : UserFollowResult()
    object Idle : UserFollowResult()
    data class Success(val userFollow: UserFollow) : UserFollowResult()
    data class Failure(val throwable: Throwable) : UserFollowResult()
}
