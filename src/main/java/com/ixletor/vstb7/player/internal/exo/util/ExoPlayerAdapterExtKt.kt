/*
 * Extension helpers on ExoPlayerAdapter that turn the adapter's position readings into a
 * BufferedRange and classify a decoder name as a software or hardware CodecType. Classification
 * goes to isSoftwareCodec, which matches name prefixes, or to isSoftwareCodecV29, which looks the
 * name up in MediaCodecList.
 */
package com.ixletor.vstb7.player.internal.exo.util

import android.annotation.TargetApi
import android.os.Build
import com.ixletor.vstb7.player.info.playback.BufferedRange
import com.ixletor.vstb7.player.info.playback.CodecType
import com.ixletor.vstb7.player.internal.exo.ExoPlayerAdapter

internal fun ExoPlayerAdapter.getBufferedRange(): BufferedRange {
    val currentPosition = getCurrentPlayerPosition()
    val bufferedPosition = getBufferedPosition()
    val bufferedPercentage = getBufferedPercentage()

    // A buffer behind the playhead is clamped to zero. For example, position 5000 with buffered
    // 4800 gives -200, which is reported as 0.
    val bufferedDuration = (bufferedPosition - currentPosition)
            .takeIf { it > 0 } ?: 0L

    adapterLogger.trace { "Buffered $bufferedDuration ms, $bufferedPercentage%" }

    return BufferedRange(
        start = currentPosition,
        duration = bufferedDuration
    )
}

internal fun ExoPlayerAdapter.getCodecType(decoderName: String): CodecType {
    return if (isSoftwareCodec(decoderName)) {
        CodecType.SOFTWARE
    } else {
        CodecType.HARDWARE
    }
}

/**
 * Needs API 29 for MediaCodecInfo.isSoftwareOnly. A name not found in the codec list is treated as
 * HARDWARE.
 */
@TargetApi(Build.VERSION_CODES.Q)
internal fun ExoPlayerAdapter.getCodecTypeV29(decoderName: String): CodecType {
    return if (isSoftwareCodecV29(decoderName)) {
        CodecType.SOFTWARE
    } else {
        CodecType.HARDWARE
    }
}
