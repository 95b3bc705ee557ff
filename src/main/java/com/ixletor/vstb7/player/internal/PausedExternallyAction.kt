/*
 * Marks playback as paused externally. The action traces the event, reads the adapter from the
 * context, and sets the paused flag only if that adapter is an ExoPlayerAdapter. For any other
 * adapter type, nothing beyond the trace happens.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.internal.exo.ExoPlayerAdapter

/**
 * Flags the ExoPlayer adapter's playback as paused externally
 */
internal class PausedExternallyAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {

    override fun invoke() {
        markPausedExternally()
    }

    private fun markPausedExternally() {
        logger.trace(PausedExternallyMessage.MESSAGE)
        // Copying the adapter into a local val lets the type check below smart-cast it for the
        // setPlaybackPaused call.
        val playerAdapter = context.playerAdapter
        if (playerAdapter is ExoPlayerAdapter) {
            playerAdapter.setPlaybackPaused(true)
        }
    }

    private class PausedExternallyMessage() : () -> String {
        override fun invoke(): String {
            return "Playback Paused Externally"
        }

        companion object {
            val MESSAGE: PausedExternallyMessage = PausedExternallyMessage()
        }
    }
}
