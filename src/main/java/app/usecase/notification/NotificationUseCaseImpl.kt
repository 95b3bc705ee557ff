/*
 * Implements NotificationUseCase by wrapping one NotificationApi.getNotifications call in a cold
 * flow that emits its result once.
 */
package app.usecase.notification

import app.remote.api.NotificationApi
import app.result.Result2
import com.miriria.domain.entities.notification.NotificationInfo
import com.miriria.domain.entities.notification.NotificationRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class NotificationUseCaseImpl(private val repository: NotificationApi): NotificationUseCase{
    /**
     * The list fetch is deferred until collection and repeats on every re-collection of the
     * returned flow.
     */
    override suspend fun execute(request: NotificationRequest): Flow<Result2<NotificationInfo>>
    = flow { emit(repository.getNotifications(request)) }
}
