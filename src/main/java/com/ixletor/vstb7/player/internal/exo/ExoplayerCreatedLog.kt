/*
 * Supplies a fixed log message, built only when invoked, that notes player creation.
 */
package com.ixletor.vstb7.player.internal.exo

internal object ExoplayerCreatedLog : () -> String {
    override fun invoke(): String = "Exoplayer created"
}
