/*
 * Supplies the fixed log text for an end-of-item reason when playWhenReady becomes true.
 */
package com.ixletor.vstb7.player.internal.exo

internal object PlaybackEndedWhilePlayingMessage : () -> String {

    override fun invoke() = "end of playback"
}
