/*
 * Defines the use-case contract mapping a NotificationRequest to a flow of Result2 values wrapping
 * NotificationInfo.
 */
package app.usecase.notification

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.notification.NotificationInfo
import com.miriria.domain.entities.notification.NotificationRequest
import kotlinx.coroutines.flow.Flow

interface NotificationUseCase : SuspendUseCase<NotificationRequest, Flow<Result2<NotificationInfo>>>
