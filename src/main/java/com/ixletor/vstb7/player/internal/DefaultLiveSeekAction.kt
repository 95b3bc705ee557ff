/*
 * Logs a trace message, then has the shared player context's adapter seek to the live edge.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class DefaultLiveSeekAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {
    override operator fun invoke() {
        logger.trace(DefaultLiveSeekLogMessage)
        context.playerAdapter.seekToLiveEdge()
    }
}
