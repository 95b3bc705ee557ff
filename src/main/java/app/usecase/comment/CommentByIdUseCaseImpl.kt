/*
 * Loads a single comment through HomeFeedRepository.getCommentById, choosing which id from
 * CommentParams to send. The cold flow emits that one result.
 */
package app.usecase.comment

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.comment.CommentParams
import com.miriria.domain.entities.feed.comment.CommentByPostId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CommentByIdUseCaseImpl(
    private val repository: HomeFeedRepository
) : CommentByIdUseCase {
    override suspend fun execute(input: CommentParams): Flow<Result2<CommentByPostId>> = flow {
        // When replyCommentId is empty, parentCommentId is sent in its place; a blank but
        // non-empty replyCommentId is sent as is. The postId goes out as mouduleId.
        emit(repository.getCommentById(commentId = input.replyCommentId.ifEmpty { input.parentCommentId }, mouduleId = input.postId))
    }
}
