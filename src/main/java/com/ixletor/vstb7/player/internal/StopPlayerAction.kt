/*
 * Stops the current playback by tracing a fixed "stopping" message and calling stop() on the
 * context's player adapter. Unlike the abort and error actions, it reports nothing to listeners.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

/**
 * Stops the current playback
 */
internal class StopPlayerAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {

    override fun invoke() {
        stopPlayer()
    }

    private fun stopPlayer() {
        logger.trace(PlaybackStoppingMessage.MESSAGE)
        context.playerAdapter.stop()
    }

    private class PlaybackStoppingMessage() : () -> String {
        override fun invoke(): String {
            return "Playback Stopping"
        }

        companion object {
            /**
             * One shared instance, reused by every call because the text is fixed.
             */
            val MESSAGE: PlaybackStoppingMessage = PlaybackStoppingMessage()
        }
    }
}
