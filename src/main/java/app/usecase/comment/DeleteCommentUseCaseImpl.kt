/*
 * Deletes a comment by handing the EditCommentReqDto unchanged to
 * HomeFeedRepository.deleteComment. The cold flow makes that call each time it is collected and
 * emits the outcome.
 */
package app.usecase.comment

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.comment.EditCommentReqDto
import com.miriria.domain.entities.feed.comment.DeleteComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteCommentUseCaseImpl(
    private val repository: HomeFeedRepository
) : DeleteCommentUseCase {
    override suspend fun execute(input: EditCommentReqDto): Flow<Result2<DeleteComment>> = flow {
        emit(repository.deleteComment(input))
    }
}
