/*
 * Lazily builds trace text for a new audio input format, tagged with the AUDIO track type and
 * ExoPlayer's compact log form of the format.
 */
package com.ixletor.vstb7.player.internal.exo

import com.google.android.exoplayer2.Format
import com.ixletor.vstb7.player.model.TrackVariantInfo

internal class AudioInputFormatMessage(private val format: Format) : () -> String {
    override fun invoke(): String {
        val type = TrackVariantInfo.Type.AUDIO
        return "Audio Input Format was Changed: $type format: ${Format.toLogString(format)}"
    }
}
