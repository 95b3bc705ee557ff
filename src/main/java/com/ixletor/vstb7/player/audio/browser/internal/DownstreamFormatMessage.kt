package com.ixletor.vstb7.player.audio.browser.internal

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.MediaLoadData

/**
 * Holds the load data; type and format are read at invoke time.
 */
internal class DownstreamFormatMessage(private val mediaLoadData: MediaLoadData) : () -> String {
    override fun invoke(): String {
        // The type is printed as its raw value, and the format goes through Format.toLogString.
        return "Downstream Format was Changed: type: ${mediaLoadData.trackType} format: ${Format.toLogString(mediaLoadData.trackFormat)}"
    }
}
