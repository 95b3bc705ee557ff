/*
 * Loads the user's own coupons and their profile. Each call launches its use case on
 * viewModelScope and returns a new state flow that a collector updates. Flows are not shared
 * between calls, and the loads end with the view model's scope.
 */
package rewards.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result3.UserProfileResult
import app.rewards.MyCouponsResult
import app.rewards.usecase.MyCouponsUseCase
import app.usecase.profile.UserDetailsUseCase
import com.miriria.domain.entities.rewards.RewardsParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MyCouponsViewModel(
    private val myCouponUseCase: MyCouponsUseCase,
    private val detailsUseCase: UserDetailsUseCase
) : ViewModel() {

    fun getMyCoupons(rewardsParams: RewardsParams): MutableStateFlow<MyCouponsResult> =
        MutableStateFlow<MyCouponsResult>(MyCouponsResult.Loading).apply {
            // Loading is overwritten with Idle before the launch, so Idle stays until the first
            // emission.
            value = MyCouponsResult.Idle

            viewModelScope.launch {
                myCouponUseCase.execute(rewardsParams)
                    .collect(MyCouponsCollector(this@apply))
            }
        }

    fun getUserDetails(userId: String): MutableStateFlow<UserProfileResult> =
        MutableStateFlow<UserProfileResult>(UserProfileResult.Loading).apply {
            value = UserProfileResult.Idle

            viewModelScope.launch {
                // UserDetailsCollector maps results the same way as AvailableUserDetailsCollector.
                detailsUseCase.execute(userId)
                    .collect(UserDetailsCollector(this@apply))
            }
        }
}
