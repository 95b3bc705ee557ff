package com.ixletor.vstb7.player.audio.browser.internal

import com.google.android.exoplayer2.b2_2
import com.ixletor.vstb7.player.model.TrackVariantInfo

/**
 * Keeps the format so its description is built only when invoked.
 */
internal class VideoInputFormatMessage(private val format: b2_2): () -> String {
    override fun invoke(): String {
        // The track type constant labels the line as video, unlike the audio twin.
        return "Video Input Format was Changed: ${TrackVariantInfo.Type.VIDEO} format: ${b2_2.j(format)}"
    }
}
