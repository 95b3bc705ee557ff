/*
 * Builds the error text that is logged when an active track's type is UNKNOWN.
 */
package com.ixletor.vstb7.player.internal

internal class UnknownTrackTypeMessage(private val value: Any?) : () -> String {
    override fun invoke() = "Active track of unknown type just got selected: $value"
}
