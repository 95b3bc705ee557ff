/*
 * Fixed deferred trace text logged before the player adapter is disposed.
 */
package com.ixletor.vstb7.player.internal

internal object PlaybackStoppedExternallyMessage : () -> String {
    override fun invoke(): String = "Playback Stopped Externally"
}
