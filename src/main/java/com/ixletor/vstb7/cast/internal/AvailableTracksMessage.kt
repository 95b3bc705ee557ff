package com.ixletor.vstb7.cast.internal

import com.ixletor.vstb7.player.model.TrackVariantInfo

/**
 * Logs a message indicating the available tracks for a given type.
 *
 * @property type The type of tracks.
 * @property list The list of available tracks.
 */
internal class AvailableTracksMessage(private val type: TrackVariantInfo.Type, private val list: List<TrackVariantInfo>) : () -> String {
    /**
     * Returns a string representation indicating the available tracks for the given type.
     *
     * @return The string representation indicating the available tracks for the given type.
     */
    override fun invoke(): String {
        // Both type and list are formatted only when invoke runs; an empty list still logs,
        // showing as [].
        return "Available $type tracks: $list"
    }
}
