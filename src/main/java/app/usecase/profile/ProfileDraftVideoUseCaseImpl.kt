package app.usecase.profile

import app.remote.api.DraftDao
import kotlinx.coroutines.flow.flow

class ProfileDraftVideoUseCaseImpl constructor(private val draftDao: DraftDao) : ProfileDraftVideoUseCase {

    // The input is not used; all stored drafts are emitted.
    override suspend fun execute(input: String) = flow {
        // Emits one snapshot, so later DAO changes are not pushed to collectors.
        emit(draftDao.getDraftVideos())
    }

}
