/*
 * Converts each Result2 from a my-coupons flow into a MyCouponsResult and stores it in the
 * caller's state flow.
 */
package rewards.viewmodels

import app.result.Result2
import app.rewards.MyCouponsResult
import com.miriria.domain.entities.rewards.MyCoupons
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class MyCouponsCollector(
    private val flow: MutableStateFlow<MyCouponsResult>
) : FlowCollector<Result2<MyCoupons>> {
    override suspend fun emit(value: Result2<MyCoupons>) {
        // Every emission overwrites the state, so only the newest outcome remains.
        when (value) {
            is Result2.Success -> flow.value = MyCouponsResult.Success(value.value)
            is Result2.Failure -> flow.value = MyCouponsResult.Failure(value.exception)
        }
    }
}
