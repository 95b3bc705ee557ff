/*
 * Lazily builds trace text for a measured bandwidth given in bits per second.
 */
package com.ixletor.vstb7.player.internal.exo

internal class BandwidthMessage(private val bitsPerSecond: Int) : () -> String {
    override fun invoke(): String {
        return "Observed Bandwidth:$bitsPerSecond bits/sec"
    }
}
