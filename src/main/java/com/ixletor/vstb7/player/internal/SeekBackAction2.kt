/*
 * Logs, then asks the context's player adapter to seek back, leaving the step size to the adapter.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class SeekBackAction2(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {
    override fun invoke() {
        seekBack()
    }

    private fun seekBack() {
        logger.trace(SeekBackLogMessage)
        context.playerAdapter.seekBack()
    }
}
