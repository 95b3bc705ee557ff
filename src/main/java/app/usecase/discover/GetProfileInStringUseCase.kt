/*
 * Declares the profile lookup that returns its result as a nullable raw string.
 */
package app.usecase.discover

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.Flow

interface GetProfileInStringUseCase: SuspendUseCase<DiscoverRequest, Flow<Result2<String?>>>
