/*
 * Sealed states for checking whether a user name is available; Success exposes the
 * IsUserNameAvailable answer through its data property.
 */
package app.result3

import com.miriria.domain.entities.profile.checkUserNameAvailable.IsUserNameAvailable

sealed class UserNameAvailableResult {
    object Loading : UserNameAvailableResult()
    object Idle : UserNameAvailableResult()
    data class Success(val data: IsUserNameAvailable) : UserNameAvailableResult()
    data class Failure(val throwable: Throwable) : UserNameAvailableResult()
}
