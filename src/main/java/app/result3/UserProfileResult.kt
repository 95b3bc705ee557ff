/*
 * Sealed states for getting a UserProfile: Idle, Loading, Success with the profile, or Failure
 * with the error.
 */
package app.result3

import com.miriria.domain.entities.profile.UserProfile

sealed class UserProfileResult {
    object Loading : UserProfileResult()
    object Idle : UserProfileResult()
    data class Success(val userProfile: UserProfile) : UserProfileResult()
    data class Failure(val throwable: Throwable) : UserProfileResult()
}
