package dmstate

import com.miriria.domain.entities.socket.DMReceiveMessage

/** The socket's incoming messages (DirectMessageViewModel.messageState): none yet, or the latest received. */
sealed class MessageState {
    object Initial : MessageState()
    data class Received(val message: DMReceiveMessage) : MessageState()
}
