/*
 * Contract for a direct-message link: send outgoing messages, connect with a callback for incoming
 * ones, disconnect, and report connection state.
 */
package app.chat

import com.miriria.domain.entities.socket.DMDirectMessage
import com.miriria.domain.entities.socket.DMReceiveMessage

interface DirectMessageChannel {
    fun sendMessage(message: DMDirectMessage): Boolean

    fun connect(callback: (DMReceiveMessage) -> Unit)

    fun disconnect()

    fun isConnected(): Boolean
}
