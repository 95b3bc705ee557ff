/*
 * Builds log text showing the new playback state as a raw integer.
 */
package com.ixletor.vstb7.player.internal.exo

internal class PlaybackStateChangedMessage(private val state: Int) : () -> String {

    override fun invoke() = "Playback State was Changed to State: $state"
}
