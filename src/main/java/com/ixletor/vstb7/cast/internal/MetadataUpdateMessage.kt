package com.ixletor.vstb7.cast.internal

/**
 * Logs a message indicating that updated metadata is received.
 */
internal data object MetadataUpdateMessage : () -> String {
    /**
     * Returns a string representation indicating that updated metadata is received.
     *
     * @return The string representation indicating that updated metadata is received.
     */
    override fun invoke(): String {
        // Fixed text only; the updated metadata itself is not included.
        return "Updated metadata is received"
    }
}
