/*
 * On a user abort, traces the abort error, stops the context's player adapter and reports the same
 * error to every listener whose reference still yields an object. The event has to be a
 * UserEvent.Abort.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.internal.PlayerEvent.UserEvent

/**
 * Stops the current playback and notifies listeners of the abort error
 */
internal class AbortPlaybackAction(
    private val logger: Logger,
    private val context: PlayerContext,
    private val event: PlayerEvent
) : () -> Unit {

    override fun invoke() {
        abortPlayback()
    }

    private fun abortPlayback() {
        logger.trace(AbortPlaybackMessage(event))
        context.playerAdapter.stop()
        this.context.listeners.forEach { it.get()?.onError((event as UserEvent.Abort).error) }
    }

    /**
     * The text is built from the event only when the logger invokes this object, so the cast to
     * UserEvent.Abort happens at that point.
     */
    private class AbortPlaybackMessage(private val event: PlayerEvent) : () -> String {
        override fun invoke(): String {
            return "Aborting Playback with ${(event as UserEvent.Abort).error}"
        }
    }
}
