/*
 * Implements PostCommentUseCase by wrapping one NotificationApi.postComment call in a cold flow
 * that emits its result once.
 */
package app.usecase.notification

import app.remote.api.NotificationApi
import app.result.Result2
import com.miriria.domain.entities.notification.PostCommentRequest
import com.miriria.domain.entities.notification.PostCommentResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class PostCommentUseCaseImpl(private val repository: NotificationApi): PostCommentUseCase{
    /**
     * Each collection calls postComment again, so a flow collected twice sends the comment request
     * twice.
     */
    override suspend fun execute(request: PostCommentRequest): Flow<Result2<PostCommentResponse>>
    = flow { emit(repository.postComment(request)) }
}
