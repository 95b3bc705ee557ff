/*
 * Lazily builds trace text for an audio codec error from the exception's localized message.
 */
package com.ixletor.vstb7.player.internal.exo

internal class AudioCodecErrorMessage(private val audioCodecError: Exception) : () -> String {
    override fun invoke(): String {
        return "Audio Codec Error: ${audioCodecError.localizedMessage}}"
    }
}
