/*
 * Models the delete request as one of four states: Loading and Idle singletons, Success holding
 * the response, and Failure holding the thrown error.
 */
package dmstate

import com.miriria.domain.entities.dm.DeleteMessageResponse

/** The delete-conversation request's states (DirectMessageListViewModel.deleteMessage). */
sealed class DeleteMessageState {
    object Loading : DeleteMessageState()
    object Idle : DeleteMessageState()
    data class Success(val response: DeleteMessageResponse) : DeleteMessageState()
    data class Failure(val exception: Throwable) : DeleteMessageState()
}
