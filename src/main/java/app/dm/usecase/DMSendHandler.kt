package app.dm.usecase

import app.remote.api.SocketApi
import com.miriria.domain.entities.socket.DMDirectMessage

/**
 * UseCase to send a Direct Message (DM) via the socket API.
 */
class DMSendHandler(
    private val socketRepository: SocketApi
) {
    /**
     * Sends a Direct Message (DM) via the socket API.
     * @param message The DM message to send.
     * @return the socket repository's result.
     */
    suspend operator fun invoke(message: DMDirectMessage): Boolean {
        // The message goes through unchanged, and the API's result is returned with no retry here.
        return socketRepository.sendMessage(message)
    }
}
