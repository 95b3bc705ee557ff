/*
 * Produces the text "State = <state>, Event = <event>" from each value's toString(), building it
 * only when invoked.
 */
package com.ixletor.vstb7.player.internal

import com.ixletor.vstb7.player.model.PlaybackState

internal class StateEventLogMessage(private val state: PlaybackState, private val event: PlayerEvent) :
    () -> String {
    override fun invoke(): String {
        return "State = $state, Event = $event"
    }
}
