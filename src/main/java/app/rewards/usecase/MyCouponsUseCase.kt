/*
 * The contract for the MyCoupons listing: it takes RewardsParams and returns a Flow of
 * Result2-wrapped MyCoupons.
 */
package app.rewards.usecase

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.rewards.MyCoupons
import com.miriria.domain.entities.rewards.RewardsParams
import kotlinx.coroutines.flow.Flow

interface MyCouponsUseCase : SuspendUseCase<RewardsParams,
        Flow<Result2<MyCoupons>>>
