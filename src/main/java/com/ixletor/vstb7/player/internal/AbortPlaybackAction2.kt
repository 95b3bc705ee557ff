/*
 * Handles an abort: logs it, stops the player adapter, then passes the abort's error to each
 * listener.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class AbortPlaybackAction2(
    private val logger: Logger,
    private val context: PlayerContext,
    private val event: PlayerEvent
) : () -> Unit {
    override fun invoke() {
        abortPlayback()
    }

    private fun abortPlayback() {
        logger.trace(AbortPlaybackLogMessage(event))
        context.playerAdapter.stop()
        // Listeners whose get() returns null are skipped, and the cast requires the event to be an
        // Abort.
        context.listeners.forEach { listener ->
            listener.get()?.onError((event as PlayerEvent.UserEvent.Abort).error)
        }
    }
}
