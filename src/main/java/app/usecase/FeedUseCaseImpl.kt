/*
 * Wraps CurationRepository.getCurationById in a cold flow that calls the repository only when
 * collected, once per collection, and emits one Result2.
 */
package app.usecase

import app.remote.api.CurationRepository
import app.result.Result2
import com.miriria.domain.entities.feed.timeLine.WidgetParams
import com.miriria.domain.entities.curation.WidgetDetailResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FeedUseCaseImpl(
    private val repository: CurationRepository
) : FeedUseCase {
    override suspend fun execute(input: WidgetParams): Flow<Result2<WidgetDetailResponse>> {
        return flow { emit(repository.getCurationById(input)) }
    }
}
