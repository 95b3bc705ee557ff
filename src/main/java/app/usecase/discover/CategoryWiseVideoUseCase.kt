/*
 * Contract for category-wise videos, sharing the DiscoverInfo type and nullable Result2 shape used
 * by CategoryUseCase.
 */
package app.usecase.discover

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.discover.DiscoverInfo
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.Flow

interface CategoryWiseVideoUseCase :
    SuspendUseCase<DiscoverRequest, Flow<Result2<DiscoverInfo?>?>>
