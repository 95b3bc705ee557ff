package chat

import app.chat.DirectMessageChannel
import app.remote.api.SocketApi
import com.miriria.domain.entities.socket.DMDirectMessage
import com.miriria.domain.entities.socket.DMReceiveMessage

/**
 * SocketApi (what the dm use cases call) over the direct-message socket (DirectMessageSocket, bound
 * as DirectMessageChannel): setting the listener connects the socket with it.
 */
class DirectMessageSocketApi(private val channel: DirectMessageChannel) : SocketApi {
    private var listener: (DMReceiveMessage) -> Unit = {}

    override suspend fun connect(): Boolean {
        channel.connect(listener)
        return true
    }

    override suspend fun sendMessage(message: DMDirectMessage): Boolean = channel.sendMessage(message)

    override suspend fun setMessageListener(listener: (DMReceiveMessage) -> Unit): Boolean {
        this.listener = listener
        return connect()
    }

    override suspend fun disconnect(): Boolean {
        channel.disconnect()
        return true
    }

    override suspend fun isSocketConnected(): Boolean = channel.isConnected()

    override suspend fun isSocketActive(): Boolean = channel.isConnected()
}
