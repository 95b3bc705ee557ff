/*
 * Declares the fresh-arrival contract: a DiscoverRequest yields a flow of Result2 carrying a
 * DiscoverInfo that may be null.
 */
package app.usecase.discover

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.discover.DiscoverInfo
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.Flow

interface FreshArrivalUseCase: SuspendUseCase<DiscoverRequest, Flow<Result2<DiscoverInfo?>>>
