/*
 * Loads available coupons from RewardsApi using the limit and offset from the params, and delivers
 * the result through a cold flow.
 */
package app.rewards.usecase

import app.remote.api.RewardsApi
import com.miriria.domain.entities.rewards.RewardsParams
import kotlinx.coroutines.flow.flow

class AllCouponsUseCaseImpl(
    private val repository: RewardsApi
) : AllCouponsUseCase {
    /**
     * Calling execute does not reach the API. Each collection of the flow calls
     * getAvailableCoupons once and emits its single result.
     */
    override suspend fun execute(input: RewardsParams) = flow {
        this.emit(repository.getAvailableCoupons(input.limit, input.offset))
    }

}
