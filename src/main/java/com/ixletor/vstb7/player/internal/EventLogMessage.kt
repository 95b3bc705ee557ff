/*
 * Produces the event log text lazily, only when the logger invokes it.
 */
package com.ixletor.vstb7.player.internal

internal class EventLogMessage(private val value: Any?) : () -> String {
    override fun invoke(): String {
        return "Event: $value"
    }
}
