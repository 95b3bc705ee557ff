/*
 * Handles a user abort: it traces the abort, stops the player adapter, then passes the Abort's
 * error to each listener whose get() is non-null.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.internal.PlayerEvent.UserEvent.Abort

internal class PlaybackAbortAction(
        private val logger: Logger,
        private val context: PlayerContext,
        private val event: PlayerEvent
) : () -> Unit {
    override fun invoke() {
        logger.trace(PlaybackAbortMessage(event))

        context.playerAdapter.stop()
        // This cast throws unless the event is an Abort.
        context.listeners.forEach { it.get()?.onError((event as Abort).error) }
    }
}
