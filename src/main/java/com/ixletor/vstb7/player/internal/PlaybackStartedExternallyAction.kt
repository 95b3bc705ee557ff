/*
 * Mirrors the external pause action: it logs, then clears the paused flag on the adapter.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.internal.exo.ExoPlayerAdapter

internal class PlaybackStartedExternallyAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {
    override fun invoke() {
        resumePlayback()
    }

    private fun resumePlayback() {
        logger.trace(PlaybackStartedExternallyLogMessage)
        // The flag is cleared only on an ExoPlayerAdapter, and other adapter types are ignored, so
        // for them the action only logs.
        when (val adapter = context.playerAdapter) {
            is ExoPlayerAdapter -> adapter.setPlaybackPaused(false)
            else -> Unit
        }
    }
}
