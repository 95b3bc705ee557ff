/*
 * Builds log text showing the player's new is-playing flag.
 */
package com.ixletor.vstb7.player.internal.exo

internal class IsPlayingChangedMessage(private val isPlaying: Boolean) : () -> String {

    override fun invoke() = "Is Playing Changed? $isPlaying"
}
