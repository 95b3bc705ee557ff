/*
 * Supplies a fixed log message saying that the command to unset a surface is unavailable.
 */
package com.ixletor.vstb7.player.internal.exo

internal object UnsetSurfaceUnavailableLog : () -> String {
    override fun invoke(): String = "unset surface command not available"
}
