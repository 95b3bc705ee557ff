package com.ixletor.vstb7.cast.internal

import com.google.android.gms.cast.MediaMetadata

/**
 * Logs a media metadata message for a cast asset.
 *
 * @property metadata The media metadata.
 */
internal class MediaMetadataMessage(private val metadata: MediaMetadata) : () -> String {
    /**
     * Returns a string representation of the media metadata for the cast asset.
     *
     * @return The string representation of the media metadata for the cast asset.
     */
    override fun invoke(): String {
        // Uses the metadata's own string form, rendered only when invoke runs, not when the
        // message is made.
        return "MediaMetadata attached to cast asset: $metadata"
    }
}
