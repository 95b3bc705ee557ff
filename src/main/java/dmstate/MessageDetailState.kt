/*
 * Conversation detail request states: Loading and Idle as singletons, Success with the
 * ChatDetailsResponse, Failure with the thrown error; a when over them can be exhaustive.
 */
package dmstate

import com.miriria.domain.entities.dm.ChatDetailsResponse

/** A conversation's detail request's states (DirectMessageViewModel.getMessageDetail). */
sealed class MessageDetailState {
    object Loading : MessageDetailState()
    object Idle : MessageDetailState()
    data class Success(val response: ChatDetailsResponse) : MessageDetailState()
    data class Failure(val exception: Throwable) : MessageDetailState()
}
