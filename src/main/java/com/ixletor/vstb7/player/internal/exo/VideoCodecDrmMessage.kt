/*
 * Wraps a prebuilt message string so it can be passed wherever a lazy trace-text supplier is
 * expected.
 */
package com.ixletor.vstb7.player.internal.exo

internal class VideoCodecDrmMessage(private val message: String) : () -> String {
    override fun invoke(): String {
        return message
    }
}
