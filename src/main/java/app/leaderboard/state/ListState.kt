/*
 * States of a leaderboard list load: not started, in progress, failed with its throwable, or
 * loaded.
 */
package app.leaderboard.state

import com.miriria.domain.entities.leaderboard.LeaderBoardList

sealed class ListState {
    object Initial : ListState()
    object Loading : ListState()
    data class Failure(val throwable: Throwable) : ListState()
    data class Success(val leaderBoardList: LeaderBoardList) : ListState()
}
