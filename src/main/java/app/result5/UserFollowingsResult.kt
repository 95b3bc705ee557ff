package app.result5

import com.miriria.domain.entities.profile.UserFollowings

/**
 * Sealed class representing the possible outcomes of user Following retrieval.
 *
 * SUBCLASSES:
 * - Success : Represents a successful user Following retrieval, containing UserFollowings.
 * - Failure : Represents a failed user Following retrieval, containing the throwable.
 * - Loading: Represents a loading state indicates that the retrieval is in progress.
 * - Idle: Represents an idle state before the retrieval process is initiated.
 */
sealed class UserFollowingsResult {
    /**
     * Being a data class, this compares by its UserFollowings value, so an observer that drops
     * equal values will ignore a repeated equal result.
     */
    data class Success(val userFollowings: UserFollowings) : UserFollowingsResult()
    data class Failure(val throwable: Throwable) : UserFollowingsResult()

    object Loading : UserFollowingsResult()
    object Idle : UserFollowingsResult()
}
