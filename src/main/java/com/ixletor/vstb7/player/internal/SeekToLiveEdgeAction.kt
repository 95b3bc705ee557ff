/*
 * Logs, then has the context's player adapter jump to the live edge, which its log text calls the
 * default live position.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class SeekToLiveEdgeAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {
    override fun invoke() {
        seekToLiveEdge()
    }

    private fun seekToLiveEdge() {
        logger.trace(SeekToLiveEdgeLogMessage)
        context.playerAdapter.seekToLiveEdge()
    }
}
