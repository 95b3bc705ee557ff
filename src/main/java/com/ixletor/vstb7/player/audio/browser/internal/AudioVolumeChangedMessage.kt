/*
 * Formats the new player volume, a float, into the trace text.
 */
package com.ixletor.vstb7.player.audio.browser.internal

internal class AudioVolumeChangedMessage(private val volume: Float): () -> String {
    override fun invoke(): String {
        return "Audio Volume was Changed: $volume"
    }
}
