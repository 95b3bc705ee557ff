/*
 * Implements LikePostUseCase by wrapping one NotificationApi.likePost call in a cold flow that
 * emits its result.
 */
package app.usecase.notification

import app.remote.api.NotificationApi
import app.result.Result2
import com.miriria.domain.entities.notification.LikePostResponse
import com.miriria.domain.entities.notification.LikeRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class LikePostUseCaseImpl(private val repository: NotificationApi): LikePostUseCase{
    /**
     * Collecting the flow twice calls likePost twice; an exception from that call reaches the
     * collector.
     */
    override suspend fun execute(request: LikeRequest): Flow<Result2<LikePostResponse>>
    = flow { emit(repository.likePost(request)) }
}
