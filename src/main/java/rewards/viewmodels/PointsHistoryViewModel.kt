/*
 * Fetches point history by launching the use case on viewModelScope and returning a new state flow
 * per call, which PointsHistoryCollector updates.
 */
package rewards.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rewards.PointHistoryResult
import app.rewards.usecase.PointsHistoryUseCase
import com.miriria.domain.entities.rewards.RewardsParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PointsHistoryViewModel(
    private val historyUseCase: PointsHistoryUseCase
) : ViewModel() {

    fun getPointHistory(rewardsParams: RewardsParams): MutableStateFlow<PointHistoryResult> =
        MutableStateFlow<PointHistoryResult>(PointHistoryResult.Loading).apply {
            // Idle replaces the initial Loading before the launch and remains until the use case
            // emits.
            value = PointHistoryResult.Idle

            viewModelScope.launch {
                historyUseCase.execute(rewardsParams)
                    .collect(PointsHistoryCollector(this@apply))
            }
        }

}
