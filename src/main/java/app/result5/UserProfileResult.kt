/*
 * Holds one of four states; Success and Failure are data classes compared by their single payload
 * value.
 */
package app.result5

import com.miriria.domain.entities.profile.UserProfile

sealed class UserProfileResult {
    data class Success(val userProfile: UserProfile) : UserProfileResult()
    data class Failure(val throwable: Throwable) : UserProfileResult()

    object Loading : UserProfileResult()
    object Idle : UserProfileResult()
}
