/*
 * Posts a comment by forwarding the PostCommentReqDto to HomeFeedRepository.postComment. Building
 * the flow sends nothing, so each collection posts again and emits one result.
 */
package app.usecase.comment

import app.remote.api.HomeFeedRepository
import app.result.Result2
import com.miriria.domain.entities.feed.comment.PostCommentReqDto
import com.miriria.domain.entities.feed.comment.PostComment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PostCommentUseCaseImpl(
    private val repository: HomeFeedRepository
) : PostCommentUseCase {
    override suspend fun execute(input: PostCommentReqDto): Flow<Result2<PostComment>> = flow {
        emit(repository.postComment(input))
    }
}
