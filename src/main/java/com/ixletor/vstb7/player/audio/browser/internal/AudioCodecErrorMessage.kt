/*
 * Builds trace text for an audio codec error from the exception's localized message.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal class AudioCodecErrorMessage(private val error: Exception) : () -> String {
    override fun invoke(): String {
        return "Audio Codec Error: ${error.localizedMessage}}"
    }
}
