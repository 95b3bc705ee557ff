/*
 * Drives one direct-message conversation: it subscribes to a socket, turns incoming and locally
 * sent messages into one-message pages, and loads history and read marks through use cases.
 * Incoming messages pass through messageReceiver, which updates messageState and, via showChat,
 * the newMessages flow behind messages. sendMessage feeds showChat the same way, but only after
 * the socket send succeeds. setMarkRead and getMessageDetail each return a new flow fed by a
 * coroutine in viewModelScope.
 */
package directmessage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dm.usecase.ChatUseCase
import app.dm.usecase.DMSendHandler
import app.dm.usecase.DMSocketSubscriber
import app.dm.usecase.MessageReadUseCase
import app.dm.usecase.SocketActiveCheck
import app.dm.usecase.SocketConnectedCheck
import app.result.Result2
import com.miriria.domain.entities.dm.DirectMessageRequest
import com.miriria.domain.entities.socket.DMDirectMessage
import com.miriria.domain.entities.socket.DMReceiveMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.config.UserSettings
import com.miriria.domain.entities.commonResponse.BaseResponse
import com.miriria.domain.entities.dm.ChatData
import com.miriria.domain.entities.dm.ChatDetailsResponse
import com.miriria.domain.entities.socket.DMSendMessage
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import dmstate.MarkReadState
import dmstate.MessageDetailState
import dmstate.MessageState

class DirectMessageViewModel(
    private val chatUseCase: DMSocketSubscriber,
    private val socketConnectUseCase: SocketConnectedCheck,
    private val socketDisconnectUseCase: SocketActiveCheck,
    private val sendMessageUseCase: DMSendHandler,
    private val markReadUseCase: ChatUseCase,
    private val socketUseCase: MessageReadUseCase,
    private val userSettings: UserSettings
    ) : ViewModel() {

    /**
     * Starts at Initial, and only messageReceiver changes it, so it holds the latest received
     * message; sent messages never reach it.
     */
    private val mutableMessageState = MutableStateFlow<MessageState>(MessageState.Initial)

    val messageState: StateFlow<MessageState> = mutableMessageState.asStateFlow()

    /**
     * Passed as the socket callback in subscribeSocket, it copies the payload field by field into
     * ChatData so that received messages follow the same path as sent ones.
     */
    private fun messageReceiver(message: DMReceiveMessage) {
        mutableMessageState.value = MessageState.Received(message)
        showChat(ChatData(message = message.message, roomId = message.roomId, createdAt = message.createdAt,
            senderUserId = message.senderUserId, senderUsername = message.senderUsername,
            receiverUserId = message.receiverUserId, receiverUsername = message.receiverUsername))
    }

    /**
     * The open conversation's new messages (received over the socket, or sent from this screen), one
     * at a time, in the shape of a page of the conversation. Collecting it opens the socket.
     */
    private val newMessages = MutableStateFlow<MessageDetailState>(MessageDetailState.Idle)
    val messages: Flow<MessageDetailState> = flow {
        // This check runs each time the flow is collected, subscribeSocket runs only when it
        // reports not connected, and the Boolean from subscribeSocket is ignored.
        if (!isSocketConnected()) subscribeSocket()
        // As a StateFlow, newMessages gives a new collector only its latest value, not earlier
        // messages.
        emitAll(newMessages)
    }

    /** The outcome of the last message sent from this screen. */
    val messageDetail = MutableStateFlow<MarkReadState>(MarkReadState.Idle)

    private fun showChat(chat: ChatData) {
        // Wraps the single chat in a ChatDetailsResponse with fixed literal arguments, and each
        // call replaces the previous value instead of appending.
        newMessages.value = MessageDetailState.Success(ChatDetailsResponse("", 1, 1, 1, listOf(chat)))
    }

    fun clearMessages() {
        newMessages.value = MessageDetailState.Idle
    }

    /** Sends text to the other member over the socket (the server takes the sender from the session). */
    suspend fun sendMessage(text: String, roomId: String?, userId: String?, userName: String?, createdAt: Long) {
        // The user from settings may be null: the outgoing payload passes its fields as they are,
        // while the local echo uses empty strings.
        val me = userSettings.getUser()
        // Resolves to the one-argument overload below, which returns the send handler's Boolean.
        val sent = sendMessage(DMDirectMessage(DMSendMessage(me?.userId, userId, me?.userName, userName, roomId, text), "send_direct_message"))
        // Success carries a new BaseResponse with statusMessage "sent", and failure carries a
        // local IllegalStateException, not a server error.
        messageDetail.value = if (sent) MarkReadState.Success(BaseResponse().apply { statusMessage = "sent" })
        else MarkReadState.Failure(IllegalStateException("not sent"))
        // Only a send that returns true is echoed, and it uses the caller's createdAt.
        if (sent) showChat(ChatData(message = text, roomId = roomId.orEmpty(), createdAt = createdAt,
            senderUserId = me?.userId.orEmpty(), senderUsername = me?.userName.orEmpty(), receiverUserId = userId.orEmpty(),
            receiverUsername = userName.orEmpty()))
    }

    suspend fun subscribeSocket(): Boolean {
        // Touches the scope so it exists before the socket subscription starts.
        viewModelScope
        return chatUseCase(::messageReceiver)
    }

    suspend fun isSocketConnected(): Boolean = socketConnectUseCase.execute()

    suspend fun isSocketActive(): Boolean = socketDisconnectUseCase.execute()

    tailrec suspend fun sendMessage(messageData: DMDirectMessage): Boolean =
        sendMessageUseCase(messageData)

    /**
     * Unlike the other loaders, this flow keeps its Loading seed until the use case first emits.
     */
    fun setMarkRead(directMessageRequest: DirectMessageRequest) = MutableStateFlow<MarkReadState>(
        MarkReadState.Loading
    ).apply {
        viewModelScope.launch {
            socketUseCase.execute(directMessageRequest).collect {
                when (it) {
                    is Result2.Success -> value = MarkReadState.Success(it.value)
                    is Result2.Failure -> value = MarkReadState.Failure(it.exception)
                }
            }

        }
    }
    fun getMessageDetail(dmReq: DirectMessageRequest) = MutableStateFlow<MessageDetailState>(
        MessageDetailState.Loading
    ).apply {
        // Loading is replaced by Idle before the flow is returned, so collectors start at Idle.
        value = MessageDetailState.Idle
        viewModelScope.launch {
            markReadUseCase.execute(dmReq).collect {
                when (it) {
                    is Result2.Success -> value = MessageDetailState.Success(it.value)
                    is Result2.Failure -> value = MessageDetailState.Failure(it.exception)
                }
            }

        }
    }
}
