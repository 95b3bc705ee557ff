/*
 * Supplies the trace text logged before a live-edge seek.
 */
package com.ixletor.vstb7.player.internal

internal object LiveEdgeSeekLogMessage: ()-> String {
    override fun invoke(): String {
        return "Seeking To Default Live Position"
    }
}
