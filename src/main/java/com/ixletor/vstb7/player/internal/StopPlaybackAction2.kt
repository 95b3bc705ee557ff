/*
 * Logs, then stops the context's player adapter, and unlike the stopped and error actions it does
 * not dispose it.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class StopPlaybackAction2(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {
    override fun invoke() {
        stopPlayer()
    }

    private fun stopPlayer() {
        logger.trace(StopPlaybackLogMessage)
        context.playerAdapter.stop()
    }
}
