/*
 * Logs its seek-forward trace message, then calls seekForward on the context's player adapter.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class SeekForwardEventAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {

    override operator fun invoke() {
        logger.trace(SeekForwardEventLogMessage)
        context.playerAdapter.seekForward()
    }
}
