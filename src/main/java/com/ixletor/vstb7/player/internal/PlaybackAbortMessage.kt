/*
 * Deferred trace text for an abort; invoking it throws ClassCastException unless the event is an
 * Abort.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.internal.PlayerEvent.UserEvent.Abort

internal class PlaybackAbortMessage(private val event: PlayerEvent) : () -> String {
    override fun invoke(): String = "Aborting Playback with ${(event as Abort).error}"
}
