/*
 * Turns each Result2 from an available-coupons flow into the matching AvailableCouponsResult and
 * writes it into the state flow supplied by the caller.
 */
package rewards.viewmodels

import app.result.Result2
import app.rewards.AvailableCouponsResult
import com.miriria.domain.entities.rewards.AvailableCoupons
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class AvailableCouponsCollector(
    private val flow: MutableStateFlow<AvailableCouponsResult>
) : FlowCollector<Result2<AvailableCoupons>> {
    override suspend fun emit(value: Result2<AvailableCoupons>) {
        // Each emission replaces the previous state value, and a StateFlow keeps only the latest
        // one.
        when (value) {
            is Result2.Success -> flow.value = AvailableCouponsResult.Success(value.value)
            is Result2.Failure -> flow.value = AvailableCouponsResult.Failure(value.exception)
        }
    }
}
