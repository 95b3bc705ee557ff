/*
 * Implements the direct-message channel over a Socket.IO client. Outgoing messages are serialised
 * with Gson and emitted under the message's key. Incoming "receive_direct_message" events are
 * parsed into DMReceiveMessage and handed to the callback given to connect. connect must be called
 * before any message can be delivered, because that is the only place the lateinit listener is
 * set.
 */
package app.chat

import com.google.gson.Gson
import com.miriria.domain.entities.socket.DMDirectMessage
import com.miriria.domain.entities.socket.DMReceiveMessage
import app.prefs2.SessionPreferences
import nu.JsonUtils
import io.socket.client.IO
import io.socket.client.Socket

class DirectMessageSocket(url: String, sessionPreferences: SessionPreferences
) : DirectMessageChannel {

    lateinit var listener: (DMReceiveMessage) -> Unit

    /**
     * The session id is appended as the token query parameter, so the credentials are fixed when
     * the object is built.
     */
    private val socket: Socket? = IO.socket("$url?token=${sessionPreferences.sessionId}")

    override fun isConnected(): Boolean = socket?.connected() ?: false

    override fun sendMessage(message: DMDirectMessage): Boolean {
        // Only the inner payload is serialised; the key becomes the event name. The method returns
        // true whether or not a socket exists or is connected.
        val data = JsonUtils.toJson(Gson(), message.message)
        socket?.emit(message.key, data)
        return true
    }

    override fun connect(callback: (DMReceiveMessage) -> Unit) {
        socket?.connect()
        // The listener is assigned before the event handler is registered, so the handler never
        // reads an uninitialised lateinit field.
        listener = callback
        socket?.on("receive_direct_message") { args ->
            onMessageReceived(this@DirectMessageSocket, args)
        }
    }

    override fun disconnect() {
        socket?.disconnect()
    }

    companion object {
        private fun onMessageReceived(self: DirectMessageSocket, args: Array<out Any>?) {
            // Events with a null or empty argument array are dropped; of the rest, only the first
            // argument is parsed.
            if (args.isNullOrEmpty()) {
                return
            }
            args[0].toString().let {
                if (it is String) {
                    val data = JsonUtils.fromJson(Gson(), it, DMReceiveMessage::class.java)
                    self.listener(data)
                }
            }
        }
    }
}
