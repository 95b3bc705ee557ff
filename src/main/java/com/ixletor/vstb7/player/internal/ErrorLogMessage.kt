/*
 * Builds trace text from a PlaybackError event's error. Any other event type makes the cast throw.
 */
package com.ixletor.vstb7.player.internal

internal class ErrorLogMessage(private val event: PlayerEvent) : () -> String {
    override fun invoke(): String {
        event as PlayerEvent.PlaybackEvent.PlaybackError
        return "Error ${event.error}"
    }
}
