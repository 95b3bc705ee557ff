/*
 * Forwards draft video operations to the injected DraftRepository; reading and clearing drafts
 * switch to the injected dispatcher, while removeItem runs on the caller's context.
 */
package app.discover2

import app.draft.DraftRepository
import app.remote.api.DraftVideoRepository
import com.miriria.domain.entities.database.DraftVideo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Draft video repository impl.
 */
class DraftVideoRepositoryImpl(
    private val draftStore: DraftRepository,
    private val dispatcher: CoroutineDispatcher
) : DraftVideoRepository{

    /**
     * The index is passed through unchecked here, so range handling rests with DraftRepository.
     */
    override suspend fun removeItem(index: Int) {
        draftStore.removeItem(index)
        Result.success(Unit)
    }

    override suspend fun getDrafts(): List<DraftVideo> = withContext(dispatcher) { draftStore.drafts }

    override suspend fun clearDrafts() {
        withContext(dispatcher) { draftStore.clearDrafts() }
        Result.success(Unit)
    }
}
