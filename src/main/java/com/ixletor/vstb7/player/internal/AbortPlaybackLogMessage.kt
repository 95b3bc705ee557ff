/*
 * Builds the abort log text from the event when invoked, so the event must be an Abort.
 */
package com.ixletor.vstb7.player.internal

internal class AbortPlaybackLogMessage(private val event: PlayerEvent) : () -> String {
    override fun invoke() = "Aborting Playback with ${(event as PlayerEvent.UserEvent.Abort).error}"
}
