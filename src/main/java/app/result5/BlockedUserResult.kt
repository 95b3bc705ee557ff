/*
 * Holds one state of an operation yielding BlockedUserDetail: idle, loading, success or failure.
 */
package app.result5

import com.miriria.domain.entities.profile.BlockedUserDetail

sealed class BlockedUserResult {
    data class Success(val blockedUserDetail: BlockedUserDetail) : BlockedUserResult()
    data class Failure(val throwable: Throwable) : BlockedUserResult()

    /**
     * Singleton states carry no payload.
     */
    object Loading : BlockedUserResult()
    object Idle : BlockedUserResult()
}
