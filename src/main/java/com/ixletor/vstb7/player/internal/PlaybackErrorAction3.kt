/*
 * Handles a playback error: logs it, disposes the player adapter, then passes the error to each
 * listener.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class PlaybackErrorAction3(
    private val logger: Logger,
    private val context: PlayerContext,
    private val event: PlayerEvent
) : () -> Unit {
    override fun invoke() {
        notifyPlaybackError()
    }

    private fun notifyPlaybackError() {
        logger.trace(PlaybackErrorLogMessage(event))
        context.playerAdapter.dispose()
        // Listeners with a null get() are skipped, and the event must be a PlaybackError or the
        // cast throws.
        context.listeners.forEach { listener ->
            listener.get()?.onError((event as PlayerEvent.PlaybackEvent.PlaybackError).error)
        }
    }
}
