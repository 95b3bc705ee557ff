package app.usecase.profile

import app.remote.api.DraftVideoRepository

/**
 * Removes the draft at the given position of the stored list.
 */
class RemoveDraftVideoUseCase(private val repository: DraftVideoRepository) {
    suspend fun execute(index: Int) {
        repository.removeItem(index)
    }
}
