package com.ixletor.vstb7.cast.internal

/**
 * Logs a message indicating that updated player queue status information is received.
 */
internal data object QueueStatusMessage : () -> String {
    /**
     * Returns fixed text; no queue contents are included.
     */
    override fun invoke(): String {
        return "Updated player queue status information is received"
    }
}
