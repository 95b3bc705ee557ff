/*
 * Four states of the inbox request: Loading and Idle are singletons, Success carries the message
 * list and Failure the thrown error.
 */
package dmstate

import com.miriria.domain.entities.dm.message.DirectMessageList

/** The inbox request's states (DirectMessageListViewModel.getMessageList). */
sealed class DirectMessageListState {
    object Loading : DirectMessageListState()
    object Idle : DirectMessageListState()
    data class Success(val response: DirectMessageList) : DirectMessageListState()
    data class Failure(val exception: Throwable) : DirectMessageListState()
}
