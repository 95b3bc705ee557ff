/*
 * Loads MyCoupons from RewardsApi using the limit and offset from the params, and delivers the
 * result through a cold flow.
 */
package app.rewards.usecase

import app.remote.api.RewardsApi
import com.miriria.domain.entities.rewards.RewardsParams
import kotlinx.coroutines.flow.flow

class MyCouponsUseCaseImpl(
    private val repository: RewardsApi
) : MyCouponsUseCase {
    /**
     * Building the flow does no work. Each collector triggers one getMyCoupons call and receives
     * exactly one emitted value.
     */
    override suspend fun execute(input: RewardsParams) = flow {
        this.emit(repository.getMyCoupons(input.limit, input.offset))
    }

}
