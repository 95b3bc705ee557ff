// Stand-in for the short-video SDK's direct-message socket server (socket.io, as app.chat.DirectMessageSocket
// uses it through io.socket's client). It speaks the minimal Engine.IO v4 long-polling transport (no upgrade
// is offered) with Socket.IO v4 framing on the default namespace: CONNECT, EVENT (with acks), DISCONNECT.
// The session's user comes from the "token" query the client adds; a message event stores the message
// (BackendServer.sendMessage) and emits "receive_direct_message" to the receiver's open sockets.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl
import java.util.ArrayDeque
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

internal class SocketIoEndpoint(private val store: BackendStore) {
    private class Session(val sid: String, val userId: String?) {
        val queue = ArrayDeque<String>()
        var connected = false
        var closed = false
        @Volatile var lastSeen = System.currentTimeMillis()
    }

    private val sessions = ConcurrentHashMap<String, Session>()
    @Volatile private var shutDown = false

    fun handle(method: String, url: HttpUrl, body: ByteArray): BackendServer.Resp {
        // The EIO query parameter is never read here, unlike the Engine.IO server, which rejects
        // an unsupported protocol version with code 5, "Unsupported protocol version".
        if (url.queryParameter("transport") != "polling") return error(0, "Transport unknown")
        val sid = url.queryParameter("sid")
        if (sid == null) {
            // A handshake that is not a GET gets code 3, "Bad request", in this stub, where the
            // Engine.IO server answers with code 2, "Bad handshake method".
            if (method != "GET") return error(3, "Bad request")
            val userId = synchronized(store) {
                url.queryParameter("token")?.let { t -> store.tokens[t] ?: t.takeIf { store.users.containsKey(it) } }
            }
            prune()
            val s = Session(UUID.randomUUID().toString().replace("-", "").take(20), userId)
            sessions[s.sid] = s
            val open = obj("sid" to s.sid, "upgrades" to emptyList<String>(), "pingInterval" to PING_INTERVAL,
                "pingTimeout" to PING_TIMEOUT, "maxPayload" to 1_000_000)
            return text("0$open")
        }
        val s = sessions[sid]?.takeIf { !it.closed } ?: return error(1, "Session ID unknown")
        s.lastSeen = System.currentTimeMillis()
        return when (method) {
            "GET" -> poll(s)
            "POST" -> {
                String(body, Charsets.UTF_8).split(SEPARATOR).filter { it.isNotEmpty() }.forEach { packet(s, it) }
                text("ok")
            }
            else -> error(3, "Bad request")
        }
    }

    fun shutdown() {
        shutDown = true
        sessions.values.forEach { s -> synchronized(s) { s.closed = true; (s as java.lang.Object).notifyAll() } }
        sessions.clear()
    }

    /** Drops sessions whose client stopped polling without closing. */
    private fun prune() {
        // Pongs from the client are ignored, and an idle session is dropped only here, when the
        // next handshake arrives and it has been silent for twice the ping interval plus timeout.
        // The Engine.IO server instead closes a session as soon as no pong follows its ping within
        // pingTimeout.
        val cutoff = System.currentTimeMillis() - 2L * (PING_INTERVAL + PING_TIMEOUT)
        sessions.values.filter { it.lastSeen < cutoff }.forEach { close(it) }
    }

    /** Holds the poll until packets are queued; after a ping interval with nothing to send, sends a ping. */
    private fun poll(s: Session): BackendServer.Resp {
        synchronized(s) {
            val deadline = System.currentTimeMillis() + PING_INTERVAL
            while (s.queue.isEmpty() && !s.closed && !shutDown) {
                val left = deadline - System.currentTimeMillis()
                if (left <= 0) break
                (s as java.lang.Object).wait(left)
            }
            if (s.closed || shutDown) return text("1")
            if (s.queue.isEmpty()) return text("2")
            val out = s.queue.joinToString(SEPARATOR)
            s.queue.clear()
            return text(out)
        }
    }

    private fun send(s: Session, packet: String) = synchronized(s) {
        s.queue.add(packet)
        (s as java.lang.Object).notifyAll()
    }

    private fun packet(s: Session, p: String) {
        when (p[0]) {
            '1' -> close(s)                      // engine close
            '2' -> send(s, "3" + p.substring(1)) // ping from client: pong
            '3' -> Unit                          // pong to our ping
            '4' -> message(s, p.substring(1))
        }
    }

    private fun close(s: Session) {
        synchronized(s) { s.closed = true; (s as java.lang.Object).notifyAll() }
        sessions.remove(s.sid)
    }

    private fun message(s: Session, m: String) {
        if (m.isEmpty()) return
        when (m[0]) {
            '0' -> if (!m.startsWith("0/") || m.startsWith("0/,")) {   // CONNECT to the default namespace
                s.connected = true
                send(s, "40" + obj("sid" to s.sid + "-io"))
            } else send(s, "44" + m.substring(1).substringBefore(',') + "," + obj("message" to "Invalid namespace"))
            '1' -> s.connected = false
            '2' -> event(s, m.substring(1))
        }
    }

    private fun event(s: Session, body: String) {
        val ackId = body.takeWhile { it.isDigit() }
        val args = try { JsonParser.parseString(body.substring(ackId.length)).asJsonArray } catch (e: Exception) { return }
        if (args.size() == 0) return
        val name = args[0].asString
        val payload: JsonObject? = args.drop(1).firstOrNull()?.let { a ->
            when {
                a.isJsonObject -> a.asJsonObject
                a.isJsonPrimitive -> try { JsonParser.parseString(a.asString).asJsonObject } catch (e: Exception) { null }
                else -> null
            }
        }
        if (payload == null || !payload.has("receiverUserId")) {
            if (ackId.isNotEmpty()) send(s, "43$ackId" + JsonArray().apply { add(obj("success" to false, "message" to "Unknown event $name")) })
            return
        }
        val result = synchronized(store) { BackendServer.sendMessage(store, s.userId, payload) }
        if (result is Message) {
            val out = synchronized(store) {
                obj("message" to result.message, "receiverUserId" to result.receiverUserId,
                    "receiverUsername" to store.users[result.receiverUserId]?.userName.orEmpty(),
                    "senderUserId" to result.senderUserId, "senderUsername" to store.users[result.senderUserId]?.userName.orEmpty(),
                    "streamId" to result.streamId, "roomId" to result.roomId, "createdAt" to result.createdAt,
                    "messageId" to result.messageId)
            }
            val frame = "42" + JsonArray().apply { add("receive_direct_message"); add(out) }
            sessions.values.filter { it.connected && !it.closed && it.userId == result.receiverUserId }.forEach { send(it, frame) }
            if (ackId.isNotEmpty()) send(s, "43$ackId" + JsonArray().apply { add(out) })
        } else {
            send(s, "42" + JsonArray().apply { add("error_message"); add(obj("message" to result.toString())) })
            if (ackId.isNotEmpty()) send(s, "43$ackId" + JsonArray().apply { add(obj("success" to false, "message" to result.toString())) })
        }
    }

    private fun text(body: String) = BackendServer.Resp(200, "text/plain; charset=UTF-8", body.toByteArray(Charsets.UTF_8))

    private fun error(code: Int, message: String) = BackendServer.Resp(400, "application/json",
        obj("code" to code, "message" to message).toString().toByteArray(Charsets.UTF_8))

    companion object {
        private const val SEPARATOR = "\u001e"
        /** Under the io.socket client's 10 s default read timeout, so a held poll never times out. */
        const val PING_INTERVAL = 5_000
        const val PING_TIMEOUT = 20_000
    }
}
