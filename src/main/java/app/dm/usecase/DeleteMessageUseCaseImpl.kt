/*
 * Implements DeleteMessageUseCase by passing the request to DirectMessageApi.deleteMessage and
 * emitting its single result.
 */
package app.dm.usecase

import app.remote.api.DirectMessageApi
import app.result.Result2
import com.miriria.domain.entities.dm.DeleteMessageResponse
import com.miriria.domain.entities.dm.DirectMessageRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeleteMessageUseCaseImpl(
    private val repository: DirectMessageApi
) : DeleteMessageUseCase {
    override suspend fun execute(params: DirectMessageRequest): Flow<Result2<DeleteMessageResponse>> {
        // Calling execute deletes nothing yet: deleteMessage runs when the flow is collected, so
        // collecting it twice makes the call twice.
        return flow {
            emit(repository.deleteMessage(params))
        }
    }
}
