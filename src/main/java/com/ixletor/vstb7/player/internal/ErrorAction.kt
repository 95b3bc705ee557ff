/*
 * Handles a playback error event by logging it, stopping the player adapter and then passing the
 * event's error to each listener. The event must be a PlaybackError, or the casts throw.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger

internal class ErrorAction(
    private val logger: Logger,
    private val context: PlayerContext,
    private val event: PlayerEvent
) : () -> Unit {

    override operator fun invoke() {
        logger.trace(ErrorLogMessage(event))

        context.playerAdapter.stop()

        context.listeners
            .forEach {
                // Listener entries whose get() returns null are skipped rather than notified.
                it.get()?.onError((event as PlayerEvent.PlaybackEvent.PlaybackError).error)
            }

    }
}
