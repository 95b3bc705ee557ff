/*
 * Records that playback was paused from outside the player. It traces the event and, only when the
 * context's adapter is an ExoPlayerAdapter, sets that adapter's paused flag to true; other adapter
 * types get the trace but no flag.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.internal.exo.ExoPlayerAdapter

/**
 * Flags that playback was paused externally
 */
internal class PauseExternallyFlagAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {

    override fun invoke() {
        markPausedExternallyFlag()
    }

    private fun markPausedExternallyFlag() {
        logger.trace(PauseExternallyMessage.MESSAGE)
        val playerAdapter = context.playerAdapter
        // The adapter is not asked to pause here; only the flag on an ExoPlayerAdapter is set.
        if (playerAdapter is ExoPlayerAdapter) {
            playerAdapter.setPlaybackPaused(true)
        }
    }

    private class PauseExternallyMessage() : () -> String {
        override fun invoke(): String {
            return "Playback Paused Externally"
        }

        companion object {
            val MESSAGE: PauseExternallyMessage = PauseExternallyMessage()
        }
    }
}
