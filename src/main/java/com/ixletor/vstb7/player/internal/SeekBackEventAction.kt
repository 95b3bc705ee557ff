/*
 * Logs its seek-back trace message, then calls seekBack on the context's player adapter.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class SeekBackEventAction(
    private val logger: Logger,
    private val context: PlayerContext
) : () -> Unit {

    override operator fun invoke() {
        logger.trace(SeekBackEventLogMessage)
        context.playerAdapter.seekBack()
    }
}
