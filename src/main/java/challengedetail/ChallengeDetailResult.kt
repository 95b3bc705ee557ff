/*
 * Models the four states of a challenge detail load: idle, loading, success holding the list, or
 * failure holding the thrown error.
 */
package challengedetail

import com.miriria.domain.entities.challengeDetail.ChallengeDetailList

sealed class ChallengeDetailResult {
    data class Success(val challengeDetailList: ChallengeDetailList) : ChallengeDetailResult()
    data class Failure(val throwable: Throwable) : ChallengeDetailResult()
    object Loading : ChallengeDetailResult()
    object Idle : ChallengeDetailResult()
}
