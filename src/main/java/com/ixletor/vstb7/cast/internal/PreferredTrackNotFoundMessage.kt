package com.ixletor.vstb7.cast.internal

/**
 * Logs a message indicating that the given preferred track was not found.
 */
internal data object PreferredTrackNotFoundMessage : () -> String {
    /**
     * Returns a string representation indicating that the given preferred track was not found.
     *
     * @return The string representation indicating that the given preferred track was not found.
     */
    override fun invoke(): String {
        // Fixed text, so the message does not name the track that was searched for.
        return "Given Preferred Track not found."
    }
}
