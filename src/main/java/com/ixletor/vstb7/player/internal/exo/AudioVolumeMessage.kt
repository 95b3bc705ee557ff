/*
 * Lazily builds trace text carrying the new player volume as a float.
 */
package com.ixletor.vstb7.player.internal.exo

internal class AudioVolumeMessage(private val volume: Float) : () -> String {
    override fun invoke(): String {
        return "Audio Volume was Changed: $volume"
    }
}
