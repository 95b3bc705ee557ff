/*
 * Maps each Result2 from a points-history flow onto a PointHistoryResult and writes it into the
 * caller's state flow.
 */
package rewards.viewmodels

import app.result.Result2
import app.rewards.PointHistoryResult
import com.miriria.domain.entities.rewards.PointHistory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class PointsHistoryCollector(
    private val flow: MutableStateFlow<PointHistoryResult>
) : FlowCollector<Result2<PointHistory>> {
    override suspend fun emit(value: Result2<PointHistory>) {
        // Success passes the PointHistory on and Failure passes its exception; each write replaces
        // the last state.
        when (value) {
            is Result2.Success -> flow.value = PointHistoryResult.Success(value.value)
            is Result2.Failure -> flow.value = PointHistoryResult.Failure(value.exception)
        }
    }
}
