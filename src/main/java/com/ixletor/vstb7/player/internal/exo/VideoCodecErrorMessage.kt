/*
 * Lazily builds trace text for a video codec error from the exception's localized message.
 */
package com.ixletor.vstb7.player.internal.exo

internal class VideoCodecErrorMessage(private val videoCodecError: Exception) : () -> String {
    override fun invoke(): String {
        return "Video Codec Error: ${videoCodecError.localizedMessage}}"
    }
}
