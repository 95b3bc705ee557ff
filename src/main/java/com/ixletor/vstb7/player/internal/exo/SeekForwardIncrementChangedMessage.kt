/*
 * Builds log text showing the new seek-forward increment, in milliseconds.
 */
package com.ixletor.vstb7.player.internal.exo

internal class SeekForwardIncrementChangedMessage(private val increment: Long) : () -> String {

    override fun invoke() = "Seek Forward Increment was Changed: $increment"
}
