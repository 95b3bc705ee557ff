/*
 * States of a leaderboard rules load: idle, loading, failed with its cause, or loaded; data
 * objects give readable toString output.
 */
package app.leaderboard.state

import com.miriria.domain.entities.leaderboard.LeaderboardRulesData

sealed class RulesState {
    data object Initial : RulesState()
    data object Loading : RulesState()
    data class Failure(val throwable: Throwable) : RulesState()
    data class Success(val leaderBoardRulesData: LeaderboardRulesData) : RulesState()
}
