/*
 * Deferred trace text for a playback error; invoking it throws ClassCastException unless the event
 * is a PlaybackError.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.internal.PlayerEvent.PlaybackEvent.PlaybackError

internal class PlaybackErrorMessage(private val event: PlayerEvent) : () -> String {
    override fun invoke(): String = "Playback Error ${(event as PlaybackError).error}"
}
