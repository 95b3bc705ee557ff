package com.ixletor.vstb7.cast.internal

/**
 * Logs a message indicating that updated ad break status information is received.
 */
internal data object AdBreakUpdateMessage : () -> String {
    /**
     * Returns a string representation indicating that updated ad break status information is received.
     *
     * @return The string representation indicating that updated ad break status information is received.
     */
    override fun invoke(): String {
        // Fixed text carrying none of the ad break details; one shared object serves every update.
        return "Updated ad break status information is received"
    }
}
