/*
 * Defines the use-case contract mapping a LikeRequest to a flow of Result2 values wrapping
 * LikePostResponse.
 */
package app.usecase.notification

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.notification.LikePostResponse
import com.miriria.domain.entities.notification.LikeRequest
import kotlinx.coroutines.flow.Flow

interface LikePostUseCase : SuspendUseCase<LikeRequest, Flow<Result2<LikePostResponse>>>
