/*
 * Loads a conversation list and deletes a message through two use cases, and each call returns its
 * own state flow. Both methods build a new MutableStateFlow, set it to Idle, then launch a
 * collector in viewModelScope that turns each Result2 into Success or Failure. Calls share no
 * state, so the caller must keep and collect the flow it was given.
 */
package directmessage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dm.usecase.DeleteMessageUseCase
import app.dm.usecase.DirectMessageListUseCase
import app.result.Result2
import com.miriria.domain.entities.dm.DirectMessageRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import dmstate.DeleteMessageState
import dmstate.DirectMessageListState

class DirectMessageListViewModel(
    private val messageListUseCase: DirectMessageListUseCase,
    private val deleteMessageUseCase: DeleteMessageUseCase
) : ViewModel() {

    fun getMessageList(dmReq: DirectMessageRequest) = MutableStateFlow<DirectMessageListState>(
        DirectMessageListState.Loading
    ).apply {
        // The Loading seed is overwritten before the flow is returned, so a collector first sees
        // Idle, then whatever the use case emits.
        value = DirectMessageListState.Idle
        viewModelScope.launch {
            messageListUseCase.execute(dmReq).collect {
                when (it) {
                    is Result2.Success -> value = DirectMessageListState.Success(it.value)
                    is Result2.Failure -> value = DirectMessageListState.Failure(it.exception)
                }
            }

        }
    }

    /**
     * Follows the same pattern as getMessageList, and each later emission from the delete use case
     * replaces the previous state.
     */
    fun deleteMessage(dmReq: DirectMessageRequest) = MutableStateFlow<DeleteMessageState>(
        DeleteMessageState.Loading
    ).apply {
        value = DeleteMessageState.Idle
        viewModelScope.launch {
            deleteMessageUseCase.execute(dmReq).collect {
                when (it) {
                    is Result2.Success -> value = DeleteMessageState.Success(it.value)
                    is Result2.Failure -> value = DeleteMessageState.Failure(it.exception)
                }
            }

        }
    }
}
