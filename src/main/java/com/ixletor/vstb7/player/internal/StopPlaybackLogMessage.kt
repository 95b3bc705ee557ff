/*
 * Supplies the trace text logged before a playback stop.
 */
package com.ixletor.vstb7.player.internal

internal object StopPlaybackLogMessage: ()-> String {
    override fun invoke(): String {
        return "Stopping Playback"
    }
}
