/*
 * Defers repository.getCategories until the flow is collected, then emits its one result and
 * completes.
 */
package app.usecase.discover

import app.remote.api.DiscoverRepository
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.flow

class CategoryUseCaseImpl(private val repository: DiscoverRepository) : CategoryUseCase {

    override suspend fun execute(request: DiscoverRequest) = flow {

        emit(repository.getCategories(request))
    }

}
