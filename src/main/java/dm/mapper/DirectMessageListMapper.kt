/*
 * Turns a direct-message list response into the domain DirectMessageList on the caller's
 * dispatcher. map builds the outer object, toMessageData converts every DataDto, and each entry's
 * last message and members are built inline. Null text fields become empty strings and null
 * numbers become zero. The response status fields are copied afterward, and any Throwable ends as
 * Result2.failure.
 */
package dm.mapper

import app.result.Result2
import com.miriria.data.network.dto.dm.directMessage.DataDto
import com.miriria.data.network.dto.dm.directMessage.DirectMessageListDto
import com.miriria.domain.entities.dm.message.DirectMessageList
import com.miriria.domain.entities.dm.message.LastMessage
import com.miriria.domain.entities.dm.message.Member
import com.miriria.domain.entities.dm.message.MessageData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

object DirectMessageListMapper {

    /**
     * The result always holds a non-null LastMessage. When lastMessage is null, every safe call
     * yields null and each field takes its default, so callers cannot tell a missing last message
     * from an empty one. readStatus is false both when it is absent and when it is false.
     */
    private fun DataDto.toMessageData(): MessageData {
        return MessageData(
            id          = id ?: "",
            businessId  = businessId ?: "",
            createdAt   = createdAt ?: 0,
            description = description ?: "",
            // A missing last message is mapped to one with empty values.
            lastMessage = LastMessage(
                id               = lastMessage?.id ?: "",
                businessId       = lastMessage?.businessId ?: "",
                createdAt        = lastMessage?.createdAt ?: 0L,
                message          = lastMessage?.message ?: "",
                messageId        = lastMessage?.messageId ?: "",
                projectId        = lastMessage?.projectId ?: "",
                receiverUserId   = lastMessage?.receiverUserId ?: "",
                receiverUsername = lastMessage?.receiverUsername ?: "",
                roomId           = lastMessage?.roomId ?: "",
                senderUserId     = lastMessage?.senderUserId ?: "",
                senderUsername   = lastMessage?.senderUsername ?: "",
                status           = lastMessage?.status ?: "",
                readStatus       = lastMessage?.readStatus == true
            ),
            members     = members.map {
                // One Member is built per entry, in the DTO's order, and each null member field
                // becomes an empty string. An empty members list yields an empty list.
                Member(
                    id              = it.id ?: "",
                    businessId      = it.businessId ?: "",
                    email           = it.email ?: "",
                    fullName        = it.fullName ?: "",
                    profileImageUrl = it.profileImageUrl ?: "",
                    projectId       = it.projectId ?: "",
                    status          = it.status ?: "",
                    userId          = it.userId ?: "",
                    userName        = it.userName ?: ""
                )
            },
            projectId   = projectId ?: "",
            roomId      = roomId ?: "",
            roomName    = roomName ?: "",
            status      = status ?: "",
            updatedAt   = updatedAt ?: 0,
            version     = version ?: 0
        )
    }

    suspend fun map(dto: DirectMessageListDto,coroutineContext: CoroutineDispatcher): Result2<DirectMessageList> =
      withContext(coroutineContext) {
            try {
                // For example, a DTO with a null message and two data entries gives a message of
                // "" and a data list of two MessageData in the same order.
                Result2.success(
                    DirectMessageList(
                        message = dto.message ?: "",
                        data    = dto.data.map { it.toMessageData() }
                    ).also { res ->
                        res.statusCode = dto.statusCode
                        res.statusMessage = dto.statusMessage
                        res.status = dto.status
                    }
                )
            } catch (e: Throwable) {
                // A failure in any single entry discards the whole list rather than skipping that
                // entry.
                Result2.failure(e)
            }
        }
}
