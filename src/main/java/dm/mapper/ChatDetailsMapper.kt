/*
 * Converts a chat-details network response into the domain ChatDetailsResponse on a
 * caller-supplied dispatcher, wrapping the outcome in Result2. Each nullable constructor field is
 * replaced by an empty string, zero or false, and every chat entry is converted through
 * toChatData.
 */
package dm.mapper

import app.result.Result2
import com.miriria.data.network.dto.dm.directMessage.ChatDataDto
import com.miriria.data.network.dto.dm.directMessage.ChatResponseDto
import com.miriria.domain.entities.dm.ChatData
import com.miriria.domain.entities.dm.ChatDetailsResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object ChatDetailsMapper {

    /**
     * Text fields fall back to an empty string and numbers and timestamps to 0. read is true only
     * when the DTO holds exactly true, so null becomes false.
     */
    private fun ChatDataDto.toChatData(): ChatData {
        return ChatData(
            version     = version ?: 0,
            id          = id ?: "",
            businessId  = businessId ?: "",
            createdAt   = createdAt ?: 0L,
            message     = message ?: "",
            messageId   = messageId ?: "",
            projectId   = projectId ?: "",
            read        = read == true,
            readAt      = readAt ?: 0,
            receiverUserId   = receiverUserId ?: "",
            receiverUsername = receiverUsername ?: "",
            roomId      = roomId ?: "",
            senderUserId   = senderUserId ?: "",
            senderUsername = senderUsername ?: "",
            status      = status ?: ""
        )
    }

    suspend fun map(dto: ChatResponseDto, coroutineContext: CoroutineDispatcher): Result2<ChatDetailsResponse> =
        withContext(coroutineContext) {
            // A Throwable raised anywhere in the mapping, including in a single list element, is
            // returned as a failure instead of propagating to the caller.
            try {
                // The status fields are set inside also because the constructor does not take
                // them. They are copied from the DTO as they are, with no defaults, unlike the
                // other fields.
                Result2.success(
                    ChatDetailsResponse(
                        message  = dto.message ?: "",
                        total    = dto.total ?: 0,
                        perPage  = dto.perPage ?: 0,
                        page     = dto.page ?: 0,
                        data     = dto.data.map { it.toChatData() }
                    ).also { res ->
                        res.statusCode = dto.statusCode
                        res.statusMessage = dto.statusMessage
                        res.status = dto.status
                    }
                )
            } catch (e: Throwable) {
                Result2.failure(e)
            }
        }
}
