/*
 * Logs a trace message, then has the context's player adapter seek to the live edge.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class LiveEdgeSeekAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {

    override operator fun invoke() {
        logger.trace(LiveEdgeSeekLogMessage)
        context.playerAdapter.seekToLiveEdge()
    }
}
