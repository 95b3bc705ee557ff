package app.dm.usecase

import app.remote.api.SocketApi
import app.sdk.SuspendProducer

/**
 * UseCase to check if the socket is connected.
 */
class SocketConnectedCheck(
    private val socketRepository: SocketApi
) : SuspendProducer<Boolean> {
    /**
     * Checks if the socket is currently connected.
     */
    override suspend fun execute(): Boolean = socketRepository.isSocketConnected()
}
