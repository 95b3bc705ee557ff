/*
 * Four outcomes of loading blocked-user info: loaded data, loading, nothing to show, or a failure
 * with its Throwable.
 */
package state

import com.miriria.domain.entities.profile.BlockedUserInfo

/**
 * Blocked Users State
 */
sealed class BlockedUsersState {
    data class Success(val blockedUserInfo: BlockedUserInfo): BlockedUsersState()
    object Loading: BlockedUsersState()
    object Empty: BlockedUsersState()
    data class Failure(val throwable: Throwable): BlockedUsersState()
}
