/*
 * Supplies a fixed log message saying that the command to unset a texture view is unavailable.
 */
package com.ixletor.vstb7.player.internal.exo

internal object TextureUnsetUnavailableLog : () -> String {
    override fun invoke(): String = "unset texture view command not available"
}
