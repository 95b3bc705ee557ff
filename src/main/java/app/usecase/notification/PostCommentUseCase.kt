/*
 * Defines the use-case contract taking a PostCommentRequest and returning a flow of Result2 values
 * wrapping PostCommentResponse.
 */
package app.usecase.notification

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.notification.PostCommentRequest
import com.miriria.domain.entities.notification.PostCommentResponse
import kotlinx.coroutines.flow.Flow

interface PostCommentUseCase : SuspendUseCase<PostCommentRequest, Flow<Result2<PostCommentResponse>>>
