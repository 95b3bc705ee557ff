/*
 * Represents a challenges load as one of four states: success with the data, loading, failure with
 * its throwable, or empty.
 */
package app.discover.state

import com.miriria.domain.entities.discover.challenges.DiscoverChallenges

sealed class ChallengesResult {
    data class Success(val challengesInfo: DiscoverChallenges) : ChallengesResult()
    object Loading : ChallengesResult()
    data class Failure(val throwable: Throwable) : ChallengesResult()
    object Empty : ChallengesResult()
}
