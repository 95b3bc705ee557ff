/*
 * Four outcomes of loading a challenge detail list: loaded data, loading, nothing to show, or a
 * failure with its Throwable.
 */
package state

import com.miriria.domain.entities.challengeDetail.ChallengeDetailList

/**
 * Challenge Detail State
 */
sealed class ChallengeDetailState {
    data class Success(val challengeDetail: ChallengeDetailList): ChallengeDetailState()
    object Loading: ChallengeDetailState()
    object Empty: ChallengeDetailState()
    data class Failure(val throwable: Throwable): ChallengeDetailState()
}
