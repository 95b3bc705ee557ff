/*
 * Lazily builds trace text for a total video frame processing offset and the number of frames it
 * covers.
 */
package com.ixletor.vstb7.player.internal.exo

internal class VideoFrameProcessingOffsetMessage(private val offset: Long, private val frameCount: Int) : () -> String {
    override fun invoke(): String {
        return "Video FrameProcessing Offset: $offset - frameCount: $frameCount"
    }
}
