/*
 * Wraps CurationRepository.getCurationData in a cold flow that emits its single result each time
 * it is collected; the repository call runs only on collection, not when execute returns.
 */
package curation

import app.remote.api.CurationRepository
import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.curation.WidgetResponse
import com.miriria.domain.entities.discover.DiscoverParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The curated rails of a placement (DiscoverViewModel.fetchCuration). */
class CurationUseCase(private val repository: CurationRepository) :
    SuspendUseCase<DiscoverParams, Flow<Result2<WidgetResponse>>> {
    override suspend fun execute(input: DiscoverParams) = flow {
        emit(repository.getCurationData(input))
    }
}
