/*
 * Builds a log message naming a track type that the bitrate-threshold configuration does not
 * handle, where a null type prints as null.
 */
package com.ixletor.vstb7.player.internal.exo

import com.ixletor.vstb7.player.model.TrackVariantInfo

internal class UnsupportedTrackTypeLog(
    private val type: TrackVariantInfo.Type?
) : () -> String {
    override fun invoke(): String {
        return "unsupported track type : $type for bitrate-threshold configuration."
    }
}
