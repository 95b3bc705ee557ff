package app.dm.usecase

import app.remote.api.SocketApi
import com.miriria.domain.entities.socket.DMReceiveMessage

/**
 * UseCase for subscribing to the DM (Direct Message) socket.
 */
class DMSocketSubscriber(
    private val socketRepository: SocketApi
) {
    /**
     * Subscribe to DM events with a callback for each received message.
     * @param onMessage callback invoked on each incoming DM.
     * @return the socket repository's result.
     */
    suspend operator fun invoke(onMessage: (DMReceiveMessage) -> Unit): Boolean {
        // The callback goes through unchanged, with no filtering or thread switching, and the
        // API's result is returned as is.
        return socketRepository.setMessageListener(onMessage)
    }
}
