/*
 * Implements DirectMessageListUseCase by wrapping one DirectMessageApi.getDirectMessageList call
 * in a flow that emits its result once.
 */
package app.dm.usecase

import app.remote.api.DirectMessageApi
import app.result.Result2
import com.miriria.domain.entities.dm.DirectMessageRequest
import com.miriria.domain.entities.dm.message.DirectMessageList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DirectMessageListUseCaseImpl(
    private val repository: DirectMessageApi
) : DirectMessageListUseCase {
    override suspend fun execute(params: DirectMessageRequest): Flow<Result2<DirectMessageList>> {
        // The call runs in the collector's coroutine when the flow is collected, so any exception
        // it throws comes out of collect, not execute.
        return flow {
            emit(repository.getDirectMessageList(params))
        }
    }
}
