package com.ixletor.vstb7.cast.internal

/**
 * Logs a message indicating that a request is being sent to the receiver.
 */
internal data object RequestSendingMessage : () -> String {
    /**
     * Returns a string representation indicating that a request is being sent to the receiver.
     *
     * @return The string representation indicating that a request is being sent to the receiver.
     */
    override fun invoke(): String {
        // Fixed text that names neither the request nor its payload.
        return "Sending request to the receiver"
    }
}
