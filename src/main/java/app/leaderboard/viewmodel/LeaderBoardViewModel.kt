/*
 * Turns leaderboard and rules requests into UI state: each method builds a fresh state flow and
 * marks it Loading. It then collects the matching repository flow in viewModelScope and maps each
 * Result2 to a Success or Failure state on that flow. Collection stops when the view model is
 * cleared.
 */
package app.leaderboard.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.leaderboard.state.ListState
import app.leaderboard.state.RulesState
import app.result.Result2
import com.miriria.domain.entities.leaderboard.LeaderBoardList
import com.miriria.domain.entities.leaderboard.LeaderboardParams
import com.miriria.domain.entities.leaderboard.LeaderboardRulesData
import com.miriria.domain.entities.leaderboard.LeaderboardRulesParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class LeaderBoardViewModel(
    private val leaderboardRepository: LeaderboardRepository,
    private val rulesRepository: RulesRepository,
    private val helper: LeaderboardHelper,
) : ViewModel() {


    /**
     * Each call returns a new flow and starts its own collection, so the caller must observe the
     * flow it got back. Later repository emissions overwrite earlier states, so the last result
     * wins.
     */
    fun getLeaderBoard(rulesParams: LeaderboardParams): MutableStateFlow<ListState> {
        val data = MutableStateFlow<ListState>(ListState.Initial)
        // Set before the launch, so a collector that subscribes at once sees Loading rather than
        // Initial.
        data.value = ListState.Loading
        viewModelScope.launch {
            leaderboardRepository.execute(rulesParams).collect {
                when (it) {
                    is Result2.Failure -> {
                        data.value = ListState.Failure(it.exception)
                    }
                    is Result2.Success -> {
                        data.value = ListState.Success(it.value as LeaderBoardList)
                    }
                }
            }
        }
        return data
    }

    /**
     * Works like getLeaderBoard but for rules, casting a success value to LeaderboardRulesData.
     */
    fun getLeaderBoardRules(rules: LeaderboardRulesParams): MutableStateFlow<RulesState> {
        val data = MutableStateFlow<RulesState>(RulesState.Initial)
        data.value = RulesState.Loading
        viewModelScope.launch {
            rulesRepository.execute(rules).collect {
                when(it) {
                    is Result2.Success -> {
                        data.value = RulesState.Success(it.value as LeaderboardRulesData)
                    }
                    is Result2.Failure -> {
                        data.value = RulesState.Failure(it.exception)
                    }
                }
            }
        }
        return data
    }
}
