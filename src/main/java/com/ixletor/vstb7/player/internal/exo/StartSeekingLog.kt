/*
 * Supplies a fixed log message, built only when invoked, that marks the start of a seek.
 */
package com.ixletor.vstb7.player.internal.exo

internal object StartSeekingLog : () -> String {
    override fun invoke(): String = "Start seeking"
}
