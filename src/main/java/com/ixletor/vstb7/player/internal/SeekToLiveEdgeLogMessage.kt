/*
 * Constant trace text logged by SeekToLiveEdgeAction before the adapter seeks.
 */
package com.ixletor.vstb7.player.internal

internal object SeekToLiveEdgeLogMessage : () -> String {
    override fun invoke() = "Seek To Default Live Position"
}
