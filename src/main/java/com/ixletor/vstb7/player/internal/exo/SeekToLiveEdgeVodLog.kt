/*
 * Supplies a fixed log message saying that a live-edge seek is refused for on-demand content.
 */
package com.ixletor.vstb7.player.internal.exo

internal object SeekToLiveEdgeVodLog : () -> String {
    override fun invoke(): String = "seekToLiveEdge is not supported for VOD content "
}
