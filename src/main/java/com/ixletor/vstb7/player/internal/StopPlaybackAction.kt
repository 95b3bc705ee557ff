/*
 * Logs a trace message, then calls stop on the context's player adapter.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class StopPlaybackAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {

    override operator fun invoke() {
        logger.trace(StopPlaybackLogMessage)
        context.playerAdapter.stop()
    }
}
