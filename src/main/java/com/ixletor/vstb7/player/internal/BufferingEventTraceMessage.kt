/*
 * Builds the trace text "Event: " followed by the event's string form, only when invoked.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.internal.PlayerEvent.PlaybackEvent

internal class BufferingEventTraceMessage(private val event: PlaybackEvent) : () -> String {
    override fun invoke() = "Event: $event"
}
