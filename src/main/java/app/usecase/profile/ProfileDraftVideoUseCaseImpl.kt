package app.usecase.profile

import app.remote.api.DraftVideoRepository
import kotlinx.coroutines.flow.flow

class ProfileDraftVideoUseCaseImpl constructor(private val draftDao: DraftVideoRepository) : ProfileDraftVideoUseCase {

    // The input is not used; all stored drafts are emitted.
    override suspend fun execute(input: String) = flow {
        // Emits one snapshot, so later DAO changes are not pushed to collectors.
        emit(draftDao.getDrafts())
    }

}
