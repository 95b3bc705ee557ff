/*
 * Builds a VFPO monitor log line from the given Long value.
 */
package com.ixletor.vstb7.player.internal

internal class VfpoValueMessage(private val value: Long) : () -> String {
    override fun invoke() = "VFPO Monitor: VFPO value $value"
}
