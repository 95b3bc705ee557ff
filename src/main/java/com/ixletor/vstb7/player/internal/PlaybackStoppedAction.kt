/*
 * Reacts to playback having stopped by logging it and disposing the player adapter rather than
 * only stopping it.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class PlaybackStoppedAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {
    override fun invoke() {
        disposePlayer()
    }

    private fun disposePlayer() {
        logger.trace(PlaybackStoppedLogMessage)
        context.playerAdapter.dispose()
    }
}
