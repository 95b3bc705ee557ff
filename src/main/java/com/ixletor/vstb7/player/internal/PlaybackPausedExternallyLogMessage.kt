/*
 * Constant trace text for PlaybackPausedExternallyAction, logged before the adapter is flagged.
 */
package com.ixletor.vstb7.player.internal

internal object PlaybackPausedExternallyLogMessage : () -> String {
    override fun invoke() = "Playback Paused Externally"
}
