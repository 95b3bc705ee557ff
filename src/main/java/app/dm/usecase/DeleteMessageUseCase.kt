/*
 * Declares the contract for deleting a message: a DirectMessageRequest goes in, and a flow of
 * Result2-wrapped DeleteMessageResponse comes out.
 */
package app.dm.usecase

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.dm.DeleteMessageResponse
import com.miriria.domain.entities.dm.DirectMessageRequest
import kotlinx.coroutines.flow.Flow

interface DeleteMessageUseCase : SuspendUseCase<DirectMessageRequest, Flow<Result2<DeleteMessageResponse>>>
