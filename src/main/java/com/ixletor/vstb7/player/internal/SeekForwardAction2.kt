/*
 * Logs, then has the context's player adapter seek forward, leaving how far it moves to the
 * adapter.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class SeekForwardAction2(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {
    override fun invoke() {
        seekForward()
    }

    private fun seekForward() {
        logger.trace(SeekForwardLogMessage)
        context.playerAdapter.seekForward()
    }
}
