package com.ixletor.vstb7.cast.internal

import com.ixletor.vstb7.player.model.TrackVariantInfo

/**
 * Logs a message indicating the active track.
 *
 * @property track The active track.
 */
internal class ActiveTrackMessage(private val track: TrackVariantInfo) : () -> String {
    /**
     * Returns a string representation indicating the active track.
     *
     * @return The string representation indicating the active track.
     */
    override fun invoke(): String {
        // The track text is built only when invoke runs, not at construction.
        return "Active track: $track"
    }
}
