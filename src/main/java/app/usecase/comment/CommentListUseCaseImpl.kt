/*
 * Lists comments through HomeFeedRepository.getComments in a cold flow that emits one Result2 per
 * collection.
 */
package app.usecase.comment

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.comment.CommentParams
import com.miriria.domain.entities.feed.comment.Comments
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CommentListUseCaseImpl(
    private val repository: HomeFeedRepository
) : CommentListUseCase {
    override suspend fun execute(input: CommentParams): Flow<Result2<Comments>> = flow {
        // The arguments are named rather than positional: topicId is sent as postId and sort as
        // isPost.
        emit(repository.getComments(postId = input.topicId, limit = input.limit, offset = input.offset, isPost = input.sort))
    }
}
