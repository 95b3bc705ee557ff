/*
 * Lists replies through HomeFeedRepository.getCommentReply in a cold flow that emits one Result2
 * per collection.
 */
package app.usecase.comment

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.comment.CommentParams
import com.miriria.domain.entities.feed.comment.Comments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CommentReplyListUseCaseImpl(
    private val repository: HomeFeedRepository
) : CommentReplyListUseCase {
    override suspend fun execute(input: CommentParams): Flow<Result2<Comments>> = flow {
        // The request's postId is sent as commentId and its deleted field as repliesCount; limit
        // and offset pass through unchanged.
        emit(repository.getCommentReply(commentId = input.postId, limit = input.limit, offset = input.offset, repliesCount = input.deleted))
    }
}
