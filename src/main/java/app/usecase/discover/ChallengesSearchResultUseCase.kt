/*
 * Declares the challenge search contract: a DiscoverRequest suspends into a flow of Result2
 * carrying DiscoverChallenges.
 */
package app.usecase.discover

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.discover.DiscoverRequest
import com.miriria.domain.entities.discover.challenges.DiscoverChallenges
import kotlinx.coroutines.flow.Flow

interface ChallengesSearchResultUseCase : SuspendUseCase<DiscoverRequest, Flow<Result2<DiscoverChallenges>>>
