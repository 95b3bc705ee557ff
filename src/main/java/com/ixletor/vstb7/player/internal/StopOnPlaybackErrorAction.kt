/*
 * Handles a playback error by tracing it, stopping the context's player adapter and passing the
 * error to each listener whose reference still resolves. Both the action and its message cast the
 * event to PlaybackEvent.PlaybackError, so no other event type can be used.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.internal.PlayerEvent.PlaybackEvent

/**
 * Stops playback and notifies listeners of the playback error
 */
private class StopOnPlaybackErrorAction(
    private val logger: Logger,
    private val context: PlayerContext,
    private val event: PlayerEvent
) : () -> Unit {

    override fun invoke() {
        reportPlaybackError()
    }

    private fun reportPlaybackError() {
        logger.trace(PlaybackErrorMessage(event))
        context.playerAdapter.stop()
        // Listener entries whose get() returns null are skipped, and all notification happens
        // after stop() has been called.
        this.context.listeners.forEach { it.get()?.onError((event as PlaybackEvent.PlaybackError).error) }
    }

    private class PlaybackErrorMessage(private val event: PlayerEvent) : () -> String {
        override fun invoke(): String {
            return "Playback Error ${(event as PlaybackEvent.PlaybackError).error}"
        }
    }
}
