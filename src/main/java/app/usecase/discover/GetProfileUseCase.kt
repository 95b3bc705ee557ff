/*
 * Declares the profile lookup that yields a parsed DiscoverInfo, which may be null, wrapped in
 * Result2 inside a flow.
 */
package app.usecase.discover

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.discover.DiscoverInfo
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.Flow

interface GetProfileUseCase: SuspendUseCase<DiscoverRequest, Flow<Result2<DiscoverInfo?>>>
