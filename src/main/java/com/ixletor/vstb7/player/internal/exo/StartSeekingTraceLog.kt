/*
 * Supplies the same fixed seek-start message, kept separately for trace-level logging.
 */
package com.ixletor.vstb7.player.internal.exo

internal object StartSeekingTraceLog : () -> String {
    override fun invoke(): String = "Start seeking"
}
