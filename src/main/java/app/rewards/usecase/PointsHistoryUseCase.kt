/*
 * The contract for point history: it takes RewardsParams and returns a Flow of Result2-wrapped
 * PointHistory.
 */
package app.rewards.usecase

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.rewards.PointHistory
import com.miriria.domain.entities.rewards.RewardsParams
import kotlinx.coroutines.flow.Flow

interface PointsHistoryUseCase :
    SuspendUseCase<RewardsParams, Flow<Result2<PointHistory>>>
