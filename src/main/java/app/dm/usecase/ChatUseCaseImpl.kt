/*
 * Implements ChatUseCase by passing the request to DirectMessageApi.getChatDetails inside a flow
 * that emits that one result.
 */
package app.dm.usecase

import app.remote.api.DirectMessageApi
import app.result.Result2
import com.miriria.domain.entities.dm.ChatDetailsResponse
import com.miriria.domain.entities.dm.DirectMessageRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ChatUseCaseImpl(
    private val repository: DirectMessageApi
) : ChatUseCase {
    override suspend fun execute(params: DirectMessageRequest): Flow<Result2<ChatDetailsResponse>> {
        // The flow is cold, so getChatDetails runs only when the flow is collected, and runs again
        // on each new collection.
        return flow {
            emit(repository.getChatDetails(params))
        }
    }
}
