/*
 * Transition action that traces an external stop and then disposes the context's player adapter.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class PlaybackDisposeAction(private val logger: Logger, private val context: PlayerContext) : () -> Unit {
    override fun invoke() {
        logger.trace(PlaybackStoppedExternallyMessage)
        context.playerAdapter.dispose()
    }
}
