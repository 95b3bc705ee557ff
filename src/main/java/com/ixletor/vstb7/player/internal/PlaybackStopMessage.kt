/*
 * Fixed deferred trace text logged by the stop action.
 */
package com.ixletor.vstb7.player.internal

internal object PlaybackStopMessage : () -> String {
    override fun invoke(): String = "Playback Stopped Externally"
}
