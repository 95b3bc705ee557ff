/*
 * Formats the raw total video processing offset, in microseconds, together with its frame count,
 * for example 33000 over 3 frames.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal class VideoFrameProcessingOffsetMessage(
    private val offset: Long,
    private val frameCount: Int
): () -> String {
    override fun invoke(): String {
        return "Video FrameProcessing Offset: $offset - frameCount: $frameCount"
    }
}
