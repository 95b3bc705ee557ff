/*
 * Declares the challenge-listing contract, mapping a DiscoverRequest to a flow of Result2 whose
 * DiscoverChallenges payload may be null.
 */
package app.usecase.discover

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.discover.DiscoverRequest
import com.miriria.domain.entities.discover.challenges.DiscoverChallenges
import kotlinx.coroutines.flow.Flow

interface ChallengesUseCase : SuspendUseCase<DiscoverRequest, Flow<Result2<DiscoverChallenges?>>>
