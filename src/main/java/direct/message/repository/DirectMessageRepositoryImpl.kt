/*
 * Fetches and changes direct-message data by calling the remote API and turning each reply into a
 * Result2 for the domain layer. Every method follows the same path: call one API endpoint, and on
 * success run the payload through its matching mapper, giving it the injected dispatcher. The
 * mapped value is rewrapped in a new ApiResult.Success, converted by ResultMapper.toResult and
 * flattened. A failure skips the mapper and goes straight through ResultMapper.toResult and
 * flatten. The instance holds no mutable state, only the API and the dispatcher.
 */
package direct.message.repository

import app.api.DirectMessageApi
import app.result.Result2
import app.result.flatten
import app.network.ApiResult
import app.network.ResultMapper
import com.miriria.data.network.dto.dm.DeleteRequestDto
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.dm.ChatDetailsResponse
import com.miriria.domain.entities.dm.DeleteMessageResponse
import com.miriria.domain.entities.dm.DirectMessageRequest
import com.miriria.domain.entities.dm.message.DirectMessageList
import dm.mapper.ChatDetailsMapper
import dm.mapper.DeleteMessageMapper
import dm.mapper.DirectMessageListMapper
import dm.mapper.MessageReadMapper
import dm.repository.DirectMessageRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatcher never switches context in this class; it is only passed on to each mapper.
 */
class DirectMessageRepositoryImpl(
    private val api: DirectMessageApi,
    private val dispatcher: CoroutineDispatcher,
) : DirectMessageRepository {

    /**
     * Forwards all five request fields, so paging (limit, offset) and chat identity (users, room)
     * all reach the endpoint.
     */
    override suspend fun getChatDetails(request: DirectMessageRequest): Result2<ChatDetailsResponse> =
        api.getChatDetail(
            receiverUserId = request.receiverUserId,
            senderUserId = request.senderUserId,
            roomId = request.roomId,
            limit = request.limit,
            offset = request.offset
        ).let { apiResult ->
            when (apiResult) {
                is ApiResult.Success -> {
                    // Only the payload is replaced: the rebuilt Success keeps the reply's status
                    // code and headers.
                    val mapped = ChatDetailsMapper.map(apiResult.data, dispatcher)
                    ResultMapper.toResult(
                        ApiResult.Success(
                            code = apiResult.code,
                            headers = apiResult.headers,
                            data = mapped
                        )
                    ).flatten()
                }

                is ApiResult.Failure -> ResultMapper.toResult(apiResult).flatten()
            }
        }

    /**
     * Sends only roomId, wrapped in the same DeleteRequestDto used by deleteMessage; the user ids,
     * limit and offset in the request are ignored.
     */
    override suspend fun markMessageRead(request: DirectMessageRequest): Result2<BaseResponse> =
        api.markMessagesRead(DeleteRequestDto(request.roomId)).let { apiResult ->
            when (apiResult) {
                is ApiResult.Success -> {
                    val mapped = MessageReadMapper.map(apiResult.data, dispatcher)
                    ResultMapper.toResult(
                        ApiResult.Success(
                            code = apiResult.code,
                            headers = apiResult.headers,
                            data = mapped
                        )
                    ).flatten()
                }

                is ApiResult.Failure -> ResultMapper.toResult(apiResult).flatten()
            }
        }

    /**
     * Same shape as markMessageRead. Success here is built with positional arguments in code,
     * headers, data order.
     */
    override suspend fun deleteMessage(request: DirectMessageRequest): Result2<DeleteMessageResponse> =
        api.deleteMessage(DeleteRequestDto(request.roomId)).let { apiResult ->
            when (apiResult) {
                is ApiResult.Success -> {
                    val mapped = DeleteMessageMapper.map(apiResult.data, dispatcher)
                    ResultMapper.toResult(
                        ApiResult.Success(apiResult.code, apiResult.headers, mapped)
                    ).flatten()
                }

                is ApiResult.Failure -> ResultMapper.toResult(apiResult).flatten()
            }
        }

    /**
     * Sends only limit and offset, so the list does not depend on roomId or either user id.
     */
    override suspend fun getDirectMessageList(request: DirectMessageRequest): Result2<DirectMessageList> =
        api.getDirectMessageList(
            limit = request.limit, offset = request.offset
        ).let { apiResult ->
            when (apiResult) {
                is ApiResult.Success -> {
                    val mapped = DirectMessageListMapper.map(
                        apiResult.data,
                        dispatcher
                    )
                    ResultMapper.toResult(
                        ApiResult.Success(apiResult.code, apiResult.headers, mapped)
                    ).flatten()
                }

                is ApiResult.Failure -> ResultMapper.toResult(apiResult).flatten()
            }
        }
}
