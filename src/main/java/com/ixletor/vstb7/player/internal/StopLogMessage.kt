/*
 * Supplies the trace text logged before stopping playback.
 */
package com.ixletor.vstb7.player.internal

internal object StopLogMessage: ()-> String {
    override fun invoke(): String {
        return "Stopping Playback"
    }
}
