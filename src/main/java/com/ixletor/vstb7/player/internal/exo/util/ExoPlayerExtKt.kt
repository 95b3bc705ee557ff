/*
 * Extension readers over ExoPlayer's video decoder counters. They return -1 instead of throwing
 * when the counters, the video format or the recorded samples are missing.
 */
package com.ixletor.vstb7.player.internal.exo.util

import com.google.android.exoplayer2.ExoPlayer

internal fun ExoPlayer.getDroppedToKeyframeCount(): Int {
    // Syncs the counters before reading so the value is current.
    videoDecoderCounters?.ensureUpdated()

    return videoDecoderCounters?.droppedToKeyframeCount ?: -1
}

internal fun ExoPlayer.getVideoFrameProcessingOffsetAverage(): Long {

    return if (videoFormat != null && videoDecoderCounters != null) {
        val offsetCount = videoDecoderCounters?.videoFrameProcessingOffsetCount ?: 0
        val totalOffset = videoDecoderCounters?.totalVideoFrameProcessingOffsetUs ?: 0L

        // Gives the integer average in microseconds. For example, a total of 9000 over 4 offsets
        // gives 2250.
        if (offsetCount != 0) {
            (totalOffset.toDouble() / offsetCount).toLong()
        } else {
            -1
        }
    } else {
        -1
    }
}
