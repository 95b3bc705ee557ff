/*
 * Implements NotificationDetailsUseCase by wrapping one NotificationApi.getNotificationDetails
 * call in a cold flow that emits its result once.
 */
package app.usecase.notification

import app.remote.api.NotificationApi
import app.result.Result2
import com.miriria.domain.entities.notification.NotificationDetail
import com.miriria.domain.entities.notification.NotificationDetailsRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class NotificationDetailsUseCaseImpl(private val repository: NotificationApi): NotificationDetailsUseCase{
    /**
     * getNotificationDetails runs on each collection, not when execute returns; anything it throws
     * surfaces to the collector, not as a Result2.
     */
    override suspend fun execute(request: NotificationDetailsRequest): Flow<Result2<NotificationDetail>>
    = flow { emit(repository.getNotificationDetails(request)) }
}
