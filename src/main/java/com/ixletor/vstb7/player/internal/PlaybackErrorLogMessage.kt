/*
 * Builds the error log text from a PlaybackError event's error, casting when invoked.
 */
package com.ixletor.vstb7.player.internal

internal class PlaybackErrorLogMessage(private val event: PlayerEvent) : () -> String {
    override fun invoke() = "Playback Error ${(event as PlayerEvent.PlaybackEvent.PlaybackError).error}"
}
