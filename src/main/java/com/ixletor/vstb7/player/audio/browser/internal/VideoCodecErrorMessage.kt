/*
 * Builds trace text for a video codec error from the exception's localized message.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal class VideoCodecErrorMessage(private val error: Exception) : () -> String {
    override fun invoke(): String {
        return "Video Codec Error: ${error.localizedMessage}}"
    }
}
