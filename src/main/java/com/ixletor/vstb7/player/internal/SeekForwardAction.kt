/*
 * Logs a trace message, then has the context's player adapter seek forward.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class SeekForwardAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {

    override operator fun invoke() {
        logger.trace(SeekForwardLogMessage)
        context.playerAdapter.seekForward()
    }
}
