/*
 * Action that traces a stop and calls stop on the context's player adapter, without disposing it.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class PlaybackStopAction(private val logger: Logger, private val context: PlayerContext) : () -> Unit {
    override fun invoke() {
        logger.trace(PlaybackStopMessage)

        context.playerAdapter.stop()
    }
}
