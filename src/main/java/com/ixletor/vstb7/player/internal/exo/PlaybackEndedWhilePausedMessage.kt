/*
 * Supplies the fixed log text for an end-of-item reason when playWhenReady becomes false.
 */
package com.ixletor.vstb7.player.internal.exo

internal object PlaybackEndedWhilePausedMessage : () -> String {

    override fun invoke() = "end of playback"
}
