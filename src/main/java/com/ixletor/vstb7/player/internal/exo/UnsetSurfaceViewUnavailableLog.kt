/*
 * Supplies a fixed log message saying that the command to unset a surface view is unavailable.
 */
package com.ixletor.vstb7.player.internal.exo

internal object UnsetSurfaceViewUnavailableLog : () -> String {
    override fun invoke(): String = "unset surface view command not available"
}
