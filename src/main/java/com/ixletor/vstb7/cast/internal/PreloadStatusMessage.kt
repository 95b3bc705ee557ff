package com.ixletor.vstb7.cast.internal

/**
 * Logs a message indicating that updated player queue preload status information is received.
 */
internal data object PreloadStatusMessage : () -> String {
    /**
     * Returns fixed text; no preload details are included.
     */
    override fun invoke(): String {
        return "Updated player queue preload status information is received"
    }
}
