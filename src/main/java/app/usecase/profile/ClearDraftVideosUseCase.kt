/*
 * Clears the stored draft videos through the repository directly when executed, with no flow and
 * no result value.
 */
package app.usecase.profile

import app.remote.api.DraftVideoRepository
import app.sdk.SuspendProducer

class ClearDraftVideosUseCase(
    private val repository: DraftVideoRepository
): SuspendProducer<Unit> {
    override suspend fun execute() {
        repository.clearDrafts()
    }
}
