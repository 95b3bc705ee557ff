/*
 * Starts coupon and user-detail loads on viewModelScope and returns a new state flow per call,
 * which a collector fills as the use case emits. Separate calls never share a flow, and the loads
 * are cancelled when the view model is cleared.
 */
package rewards.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result3.UserProfileResult
import app.rewards.AvailableCouponsResult
import app.rewards.usecase.AllCouponsUseCase
import app.usecase.profile.UserDetailsUseCase
import com.miriria.domain.entities.rewards.RewardsParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AvailableCouponsViewModel(
    private val availableCouponsUseCase: AllCouponsUseCase,
    private val detailsUseCase: UserDetailsUseCase
) : ViewModel() {
    fun getAllCoupons(rewardsParams: RewardsParams): MutableStateFlow<AvailableCouponsResult> =
        MutableStateFlow<AvailableCouponsResult>(AvailableCouponsResult.Loading).apply {
            // Loading is replaced by Idle before the launch, so Idle holds until the first result
            // arrives.
            value = AvailableCouponsResult.Idle

            viewModelScope.launch {
                availableCouponsUseCase.execute(rewardsParams)
                    .collect(AvailableCouponsCollector(this@apply))
            }
        }



    fun getUserDetails(userId: String): MutableStateFlow<UserProfileResult> =
        MutableStateFlow<UserProfileResult>(UserProfileResult.Loading).apply {
            value = UserProfileResult.Idle

            viewModelScope.launch {
                // Follows the same pattern as getAllCoupons, with AvailableUserDetailsCollector
                // doing the mapping.
                detailsUseCase.execute(userId)
                    .collect(AvailableUserDetailsCollector(this@apply))
            }
        }
}
