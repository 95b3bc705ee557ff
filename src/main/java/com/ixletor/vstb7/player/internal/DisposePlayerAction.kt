/*
 * Traces a fixed "stopped externally" message and then disposes the context's player adapter. It
 * checks no player state before disposing.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

/**
 * Disposes the player adapter after playback was stopped externally
 */
internal class DisposePlayerAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {

    override fun invoke() {
        disposePlayer()
    }

    private fun disposePlayer() {
        logger.trace(DisposePlayerMessage.MESSAGE)
        context.playerAdapter.dispose()
    }

    private class DisposePlayerMessage() : () -> String {
        override fun invoke(): String {
            return "Playback Stopped Externally"
        }

        companion object {
            /**
             * This single shared instance serves every call, since the message text never changes.
             */
            val MESSAGE: DisposePlayerMessage = DisposePlayerMessage()
        }
    }
}
