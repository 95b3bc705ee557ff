/*
 * Supplies a fixed log message saying that track selection is refused for this kind of track.
 */
package com.ixletor.vstb7.player.internal.exo

internal object TrackSelectionUnsupportedLog : () -> String {
    override fun invoke(): String = "Track selection not supported for this type of track"
}
