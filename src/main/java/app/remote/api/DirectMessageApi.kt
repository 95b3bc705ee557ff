/*
 * Declares the direct-message operations as suspend functions answering with Result2. All four
 * take the same DirectMessageRequest, so which of its fields matter depends on the call.
 */
package app.remote.api

import app.result.Result2
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.dm.ChatDetailsResponse
import com.miriria.domain.entities.dm.DeleteMessageResponse
import com.miriria.domain.entities.dm.DirectMessageRequest
import com.miriria.domain.entities.dm.message.DirectMessageList

/**
 * The direct-message calls the dm use cases make (DirectMessageRepositoryImpl implements them over
 * the Retrofit app.api.DirectMessageApi).
 */
interface DirectMessageApi {
    suspend fun getChatDetails(request: DirectMessageRequest): Result2<ChatDetailsResponse>

    /**
     * Marking a message read answers only with the generic BaseResponse.
     */
    suspend fun markMessageRead(request: DirectMessageRequest): Result2<BaseResponse>

    /**
     * Deleting has its own response type, DeleteMessageResponse.
     */
    suspend fun deleteMessage(request: DirectMessageRequest): Result2<DeleteMessageResponse>

    suspend fun getDirectMessageList(request: DirectMessageRequest): Result2<DirectMessageList>
}
