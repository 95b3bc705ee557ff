/*
 * The contract for loading available coupons: it takes RewardsParams and returns a Flow of
 * Result2-wrapped AvailableCoupons.
 */
package app.rewards.usecase

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.rewards.AvailableCoupons
import com.miriria.domain.entities.rewards.RewardsParams
import kotlinx.coroutines.flow.Flow

interface AllCouponsUseCase :
    SuspendUseCase<RewardsParams, Flow<Result2<AvailableCoupons>>>
