/*
 * Declares the user lookup that returns its result as a nullable raw string.
 */
package app.usecase.discover

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.Flow

interface GetUserStringUseCase: SuspendUseCase<DiscoverRequest, Flow<Result2<String?>>>
