/*
 * Implements IsReadNotificationUseCase by wrapping a single NotificationApi.markAsRead call in a
 * cold flow that emits its result once.
 */
package app.usecase.notification

import app.remote.api.NotificationApi
import app.result.Result2
import com.miriria.domain.entities.notification.IsReadNotification
import com.miriria.domain.entities.notification.IsReadNotificationRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class IsReadNotificationUseCaseImpl(private val repository: NotificationApi): IsReadNotificationUseCase{
    /**
     * The API call runs only when the flow is collected, and again on each new collection; execute
     * itself calls nothing.
     */
    override suspend fun execute(request: IsReadNotificationRequest): Flow<Result2<IsReadNotification>>
    = flow { emit(repository.markAsRead(request)) }
}
