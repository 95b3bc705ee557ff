/*
 * Ends playback when the user aborts: invoking the action traces the abort, stops the player
 * adapter held by the PlayerContext and then passes the abort's error to each listener. The event
 * must be a UserEvent.Abort, because both the action and its trace message cast it.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.internal.PlayerEvent.UserEvent

/**
 * Stops the current playback and notifies listeners of the abort error
 */
internal class AbortNotifyAction(
    private val logger: Logger,
    private val context: PlayerContext,
    private val event: PlayerEvent
) : () -> Unit {

    override fun invoke() {
        abortAndNotify()
    }

    private fun abortAndNotify() {
        logger.trace(AbortNotifyMessage(event))
        context.playerAdapter.stop()
        // A listener entry whose get() returns null is skipped, and the stop call above runs
        // before any listener hears of the error.
        this.context.listeners.forEach { it.get()?.onError((event as UserEvent.Abort).error) }
    }

    private class AbortNotifyMessage(private val event: PlayerEvent) : () -> String {
        override fun invoke(): String {
            return "Aborting Playback with ${(event as UserEvent.Abort).error}"
        }
    }
}
