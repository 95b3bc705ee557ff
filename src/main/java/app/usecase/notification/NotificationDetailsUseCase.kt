/*
 * Defines the use-case contract taking a NotificationDetailsRequest and returning a flow of
 * Result2 values wrapping NotificationDetail.
 */
package app.usecase.notification

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.notification.NotificationDetail
import com.miriria.domain.entities.notification.NotificationDetailsRequest
import kotlinx.coroutines.flow.Flow

interface NotificationDetailsUseCase : SuspendUseCase<NotificationDetailsRequest, Flow<Result2<NotificationDetail>>>
