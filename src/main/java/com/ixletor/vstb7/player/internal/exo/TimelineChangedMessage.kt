/*
 * Builds log text for a timeline change, showing only the numeric reason.
 */
package com.ixletor.vstb7.player.internal.exo

internal class TimelineChangedMessage(private val reason: Int) : () -> String {

    override fun invoke() = "Timeline was Changed for reason: $reason"
}
