package app.dm.usecase

import app.remote.api.SocketApi
import app.sdk.SuspendProducer

/**
 * UseCase to check if the socket is active.
 */
class SocketActiveCheck(
    private val socketRepository: SocketApi
) : SuspendProducer<Boolean> {
    /**
     * Checks if the socket is currently active.
     */
    override suspend fun execute(): Boolean = socketRepository.isSocketActive()
}
