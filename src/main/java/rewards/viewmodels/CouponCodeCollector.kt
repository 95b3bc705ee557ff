/*
 * Translates each Result2 from a coupon-redemption flow into a CouponCodeResult and writes it to
 * the caller's state flow.
 */
package rewards.viewmodels

import app.result.Result2
import app.result3.CouponCodeResult
import com.miriria.domain.entities.rewards.GetCouponCode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class CouponCodeCollector(
    private val flow: MutableStateFlow<CouponCodeResult>
) : FlowCollector<Result2<GetCouponCode>> {
    override suspend fun emit(value: Result2<GetCouponCode>) {
        // Success carries the GetCouponCode value and Failure carries the exception; each write
        // replaces the prior state.
        when (value) {
            is Result2.Success -> flow.value = CouponCodeResult.Success(value.value)
            is Result2.Failure -> flow.value = CouponCodeResult.Failure(value.exception)
        }
    }
}
