/*
 * Declares the contract for loading chat details: a DirectMessageRequest goes in, and a flow of
 * Result2-wrapped ChatDetailsResponse comes out.
 */
package app.dm.usecase

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.dm.ChatDetailsResponse
import com.miriria.domain.entities.dm.DirectMessageRequest
import kotlinx.coroutines.flow.Flow

interface ChatUseCase : SuspendUseCase<DirectMessageRequest, Flow<Result2<ChatDetailsResponse>>>
