/*
 * Wraps repository.getAllCategories in a cold flow: nothing is fetched until collection, and each
 * collection emits one fresh result.
 */
package app.usecase.discover

import app.remote.api.DiscoverRepository
import com.miriria.domain.entities.discover.DiscoverRequest
import kotlinx.coroutines.flow.flow

class AllCategoriesUseCaseImpl(private val repository: DiscoverRepository):AllCategoriesUseCase {
    override suspend fun execute(request: DiscoverRequest) = flow {
        emit(repository.getAllCategories(request))
    }
}
