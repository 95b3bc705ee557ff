/*
 * Traces that playback is ready and then calls play() on the context's player adapter. The adapter
 * is read from the context on each invocation, so play() goes to whichever adapter is current at
 * that moment.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

/**
 * Starts playback once the player is ready
 */
internal class PlayPlayerAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {

    override fun invoke() {
        playPlayer()
    }

    private fun playPlayer() {
        logger.trace(ReadyMessage.MESSAGE)
        context.playerAdapter.play()
    }

    private class ReadyMessage: () -> String {
        override fun invoke(): String {
            return "Playback Ready"
        }

        companion object {
            val MESSAGE: ReadyMessage = ReadyMessage()
        }
    }
}
