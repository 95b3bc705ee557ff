/*
 * Passes the input string unchanged to RewardsApi.getCouponCode. The call happens on each
 * collection of the returned flow, which emits one value.
 */
package app.rewards.usecase

import app.remote.api.RewardsApi
import kotlinx.coroutines.flow.flow

class RedeemCouponUseCaseImpl(
    private val repository: RewardsApi
) : RedeemCouponUseCase {
    override suspend fun execute(input: String) = flow {
        this.emit(repository.getCouponCode(input))
    }

}
