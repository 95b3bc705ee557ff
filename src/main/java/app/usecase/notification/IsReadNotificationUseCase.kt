/*
 * Defines the use-case contract that takes an IsReadNotificationRequest and returns a flow of
 * Result2 values wrapping IsReadNotification.
 */
package app.usecase.notification

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.notification.IsReadNotification
import com.miriria.domain.entities.notification.IsReadNotificationRequest
import kotlinx.coroutines.flow.Flow

interface IsReadNotificationUseCase : SuspendUseCase<IsReadNotificationRequest, Flow<Result2<IsReadNotification>>>
