/*
 * Edits a comment by passing the EditCommentReqDto unchanged to HomeFeedRepository.editComment.
 * The repository is called once per collection of the cold flow, whose only emission is that
 * Result2.
 */
package app.usecase.comment

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.comment.EditCommentReqDto
import com.miriria.domain.entities.feed.comment.EditComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EditCommentUseCaseImpl(
    private val repository: HomeFeedRepository
) : EditCommentUseCase {
    override suspend fun execute(input: EditCommentReqDto): Flow<Result2<EditComment>> = flow {
        emit(repository.editComment(input))
    }
}
