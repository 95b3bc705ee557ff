/*
 * Declares socket control: connect, send, register a listener for incoming DMReceiveMessage
 * values, disconnect, and two state checks, each reporting a Boolean.
 */
package app.remote.api

import com.miriria.domain.entities.socket.DMDirectMessage
import com.miriria.domain.entities.socket.DMReceiveMessage

interface SocketApi {
    suspend fun connect(): Boolean

    suspend fun sendMessage(message: DMDirectMessage): Boolean

    suspend fun setMessageListener(listener: (DMReceiveMessage) -> Unit): Boolean

    suspend fun disconnect(): Boolean
    suspend fun isSocketConnected(): Boolean
    suspend fun isSocketActive(): Boolean
}
