/*
 * Builds a log message naming an integer event type, only when invoked.
 */
package com.ixletor.vstb7.player.internal

internal class EventTypeMessage(private val eventType: Int) : () -> String {
    override fun invoke() = "Event Type: $eventType"
}
