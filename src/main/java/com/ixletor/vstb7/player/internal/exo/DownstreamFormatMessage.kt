/*
 * Lazily builds trace text for a downstream format change, showing ExoPlayer's numeric track type
 * and the format's compact log string.
 */
package com.ixletor.vstb7.player.internal.exo

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.MediaLoadData

internal class DownstreamFormatMessage(private val mediaLoadData: MediaLoadData) : () -> String {
    override fun invoke(): String {
        return "Downstream Format was Changed: type: ${mediaLoadData.trackType} format: ${Format.toLogString(mediaLoadData.trackFormat)}"
    }
}
