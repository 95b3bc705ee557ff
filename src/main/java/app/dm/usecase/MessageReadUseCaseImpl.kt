/*
 * Implements MessageReadUseCase by emitting the single result of DirectMessageApi.markMessageRead
 * for the given request.
 */
package app.dm.usecase

import app.remote.api.DirectMessageApi
import app.result.Result2
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.dm.DirectMessageRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MessageReadUseCaseImpl(
    private val repository: DirectMessageApi
) : MessageReadUseCase {
    /**
     * execute only builds the flow; markMessageRead runs when the flow is collected, and runs
     * again on each new collection.
     */
    override suspend fun execute(params: DirectMessageRequest): Flow<Result2<BaseResponse>> = flow {
        emit(repository.markMessageRead(params))
    }
}
