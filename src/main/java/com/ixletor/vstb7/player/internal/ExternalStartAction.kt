/*
 * Logs that playback was started externally. Only when the context holds an ExoPlayerAdapter is
 * its paused state cleared, so other adapters get just the log entry.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.internal.exo.ExoPlayerAdapter

internal class ExternalStartAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {
    override fun invoke() {
        logger.trace(ExternalStartLogMessage)
        if (context.playerAdapter is ExoPlayerAdapter) {
            (context.playerAdapter as ExoPlayerAdapter).setPlaybackPaused(false)
        }
    }
}
