/*
 * Handles the end of the source: logs it, marks the context's stream as ended, then tells each
 * listener.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class EndOfSourceAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {
    override fun invoke() {
        endOfStream()
    }

    private fun endOfStream() {
        logger.trace(EndOfSourceLogMessage)
        // The flag is set before listeners run, so they already see it as true.
        context.isStreamEnded = true
        context.listeners.forEach { it.get()?.onStreamEnded() }
    }
}
