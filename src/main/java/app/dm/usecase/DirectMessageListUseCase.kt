/*
 * Declares the contract for fetching a direct message list: a DirectMessageRequest goes in, and a
 * flow of Result2-wrapped DirectMessageList comes out.
 */
package app.dm.usecase

import app.result.Result2
import app.sdk.SuspendUseCase
import com.miriria.domain.entities.dm.DirectMessageRequest
import com.miriria.domain.entities.dm.message.DirectMessageList
import kotlinx.coroutines.flow.Flow

interface DirectMessageListUseCase : SuspendUseCase<DirectMessageRequest, Flow<Result2<DirectMessageList>>>
