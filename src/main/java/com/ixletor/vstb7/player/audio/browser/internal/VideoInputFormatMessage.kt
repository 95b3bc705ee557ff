/*
 * Builds trace text for a video input format change, tagged with the VIDEO track type and
 * summarized through Format.toLogString.
 */
package com.ixletor.vstb7.player.audio.browser.internal

import com.google.android.exoplayer2.Format
import com.ixletor.vstb7.player.model.TrackVariantInfo

internal class VideoInputFormatMessage(private val format: Format): () -> String {
    override fun invoke(): String {
        return "Video Input Format was Changed: ${TrackVariantInfo.Type.VIDEO} format: ${Format.toLogString(format)}"
    }
}
