package com.ixletor.vstb7.cast.internal

/**
 * Logs a message indicating that updated player status information is received.
 */
internal data object PlayerStatusMessage : () -> String {
    /**
     * Returns a string representation indicating that updated player status information is received.
     *
     * @return The string representation indicating that updated player status information is received.
     */
    override fun invoke(): String {
        // Fixed text only; the new player status values are not part of the message.
        return "Updated player status information is received"
    }
}
