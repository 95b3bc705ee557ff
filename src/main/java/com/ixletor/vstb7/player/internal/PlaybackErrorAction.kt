/*
 * Handles a playback error: it traces the error, stops the player adapter, then passes the
 * PlaybackError's error to each listener whose get() is non-null.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.internal.PlayerEvent.PlaybackEvent.PlaybackError

internal class PlaybackErrorAction(
        private val logger: Logger,
        private val context: PlayerContext,
        private val event: PlayerEvent
) : () -> Unit {
    override fun invoke() {
        logger.trace(PlaybackErrorMessage(event))

        context.playerAdapter.stop()
        // This cast throws unless the event is a PlaybackError.
        context.listeners.forEach { it.get()?.onError((event as PlaybackError).error) }
    }
}
