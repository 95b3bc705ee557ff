/*
 * Builds log text showing the new seek-back increment, in milliseconds.
 */
package com.ixletor.vstb7.player.internal.exo

internal class SeekBackIncrementChangedMessage(private val increment: Long) : () -> String {

    override fun invoke() = "Seek Back Increment was Changed: $increment"
}
