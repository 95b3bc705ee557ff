/*
 * Moves playback to a new position the user asked for. It traces the seek and passes the target
 * time in milliseconds and the seek preference from the event to the adapter's seek(). The event
 * must be a UserEvent.Seek.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.player.internal.PlayerEvent.UserEvent

/**
 * Seeking playback
 */
internal class SeekAction(
    private val logger: Logger,
    private val context: PlayerContext,
    private val event: PlayerEvent
) : () -> Unit {

    override fun invoke() {
        seekPlayer()
    }

    /**
     * Seeking playback
     */
    private fun seekPlayer() {
        logger.trace(SeekingMessage.MESSAGE)
        context.playerAdapter.seek(
            (event as UserEvent.Seek).seekPosMillis,
            event.seekPreference
        )
    }

    private class SeekingMessage() : () -> String {
        override fun invoke(): String {
            return "Seeking"
        }

        companion object {
            val MESSAGE: SeekingMessage = SeekingMessage()
        }
    }
}
