/*
 * Records a pause made outside this code: it logs first, then flags the adapter as paused.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.internal.exo.ExoPlayerAdapter

internal class PlaybackPausedExternallyAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {
    override fun invoke() {
        pausePlayback()
    }

    private fun pausePlayback() {
        logger.trace(PlaybackPausedExternallyLogMessage)
        // Only an ExoPlayerAdapter gets setPlaybackPaused here, and any other adapter type is left
        // untouched, so the action just logs.
        when (val adapter = context.playerAdapter) {
            is ExoPlayerAdapter -> adapter.setPlaybackPaused(true)
            else -> Unit
        }
    }
}
