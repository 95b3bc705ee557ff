/*
 * Fixed deferred trace text logged by the ready action.
 */
package com.ixletor.vstb7.player.internal

internal object PlaybackReadyMessage : () -> String {
    override fun invoke(): String = "Playback Ready"
}
