/*
 * Wraps CurationRepository.getCurationById in a cold flow that emits its single result each time
 * it is collected; the repository call runs only on collection, not when execute returns.
 */
package curation

import app.remote.api.CurationRepository
import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.curation.WidgetDetailResponse
import com.miriria.domain.entities.feed.timeLine.WidgetParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** A page of one curated rail (DiscoverViewModel.fetchCurationById). */
class CurationByIdUseCase(private val repository: CurationRepository) :
    SuspendUseCase<WidgetParams, Flow<Result2<WidgetDetailResponse>>> {
    override suspend fun execute(input: WidgetParams) = flow {
        emit(repository.getCurationById(input))
    }
}
