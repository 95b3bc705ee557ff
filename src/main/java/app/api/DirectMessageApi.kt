/*
 * Declares the Retrofit calls for direct messages: a paged chat history for a sender, receiver and
 * room, the paged conversation list, deleting messages and marking them read. Deletion and
 * mark-read both take a DeleteRequestDto body, so one request type serves both actions.
 */
package app.api

import com.miriria.data.network.dto.baseResponse.BaseResponseDto
import com.miriria.data.network.dto.dm.DeleteMessageResponseDto
import com.miriria.data.network.dto.dm.DeleteRequestDto
import com.miriria.data.network.dto.dm.directMessage.ChatResponseDto
import com.miriria.data.network.dto.dm.directMessage.DirectMessageListDto
import app.network.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface DirectMessageApi {

    /**
     * All five values become query parameters, so each id is URL-encoded into the query string
     * rather than the path.
     */
    @GET("v1/direct-message/detail")
    suspend fun getChatDetail(
        @Query("receiverUserId") receiverUserId: String,
        @Query("senderUserId") senderUserId: String,
        @Query("roomId") roomId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<ChatResponseDto>

    @GET("v1/direct-message/list")
    suspend fun getDirectMessageList(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): ApiResult<DirectMessageListDto>

    // DELETE with a request body needs the generic HTTP annotation
    @HTTP(method = "DELETE", path = "v1/direct-message", hasBody = true)
    suspend fun deleteMessage(
        @Body deleteRequest: DeleteRequestDto
    ): ApiResult<DeleteMessageResponseDto>

    /**
     * Takes the same DeleteRequestDto type as deleteMessage, but sends it with a POST to the
     * markRead path.
     */
    @POST("v1/direct-message/markRead")
    suspend fun markMessagesRead(
        @Body deleteRequest: DeleteRequestDto
    ): ApiResult<BaseResponseDto>
}
