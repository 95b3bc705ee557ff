/*
 * Redeems a coupon by launching the use case on viewModelScope and returning a fresh state flow
 * that CouponCodeCollector fills with the outcome.
 */
package rewards.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result3.CouponCodeResult
import app.rewards.usecase.RedeemCouponUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CouponItemViewModel(
    private val redeemCouponUseCase: RedeemCouponUseCase
) : ViewModel() {
    fun redeemCoupon(couponId: String): MutableStateFlow<CouponCodeResult> {
        return MutableStateFlow<CouponCodeResult>(CouponCodeResult.Loading).apply {
            // Idle replaces Loading before the launch and holds until the use case emits.
            value = CouponCodeResult.Idle

            viewModelScope.launch {
                redeemCouponUseCase.execute(couponId)
                    .collect (CouponCodeCollector(this@apply))
            }
        }
    }
}
