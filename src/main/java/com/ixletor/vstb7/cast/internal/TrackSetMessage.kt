package com.ixletor.vstb7.cast.internal

import com.ixletor.vstb7.player.model.TrackVariantInfo

/**
 * Logs a message indicating that a track has been set.
 *
 * @property track The track that has been set.
 */
internal class TrackSetMessage(private val track: TrackVariantInfo) : () -> String {
    /**
     * Returns a string representation indicating that a track has been set.
     *
     * @return The string representation indicating that a track has been set.
     */
    override fun invoke(): String {
        // The track's string form is built only when invoke runs, not at construction.
        return "Track set to: $track"
    }
}
