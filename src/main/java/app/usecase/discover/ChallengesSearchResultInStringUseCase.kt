/*
 * Contract mapping a DiscoverRequest to a flow of a nullable Result2 of String for challenge
 * search.
 */
package app.usecase.discover

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.Flow

interface ChallengesSearchResultInStringUseCase : SuspendUseCase<DiscoverRequest, Flow<Result2<String?>?>>
