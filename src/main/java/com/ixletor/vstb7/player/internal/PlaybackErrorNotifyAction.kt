/*
 * Reacts to a playback error reported by the player. It traces the error, stops the context's
 * player adapter and forwards the error to each listener whose reference still yields an object.
 * The event must be a PlaybackEvent.PlaybackError, since both the action and its message cast it.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.internal.PlayerEvent.PlaybackEvent

/**
 * Stops playback and notifies listeners of the playback error
 */
internal class PlaybackErrorNotifyAction(
    private val logger: Logger,
    private val context: PlayerContext,
    private val event: PlayerEvent
) : () -> Unit {

    override fun invoke() {
        stopAndNotifyError()
    }

    private fun stopAndNotifyError() {
        logger.trace(PlaybackErrorNotifyMessage(event))
        context.playerAdapter.stop()
        // Listeners are called in the order of context.listeners, and an entry whose get() is null
        // is skipped.
        this.context.listeners.forEach { it.get()?.onError((event as PlaybackEvent.PlaybackError).error) }
    }

    private class PlaybackErrorNotifyMessage(private val event: PlayerEvent) : () -> String {
        override fun invoke(): String {
            return "Playback Error ${(event as PlaybackEvent.PlaybackError).error}"
        }
    }
}
