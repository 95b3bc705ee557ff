/*
 * Contract mapping a DiscoverRequest to a flow of a nullable Result2 that may hold DiscoverInfo.
 */
package app.usecase.discover

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.discover.DiscoverInfo
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.Flow

interface CategoryUseCase :
    SuspendUseCase<DiscoverRequest, Flow<Result2<DiscoverInfo?>?>>
