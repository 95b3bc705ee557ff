package com.ixletor.vstb7.cast.internal

/**
 * Logs a message indicating a status code and its corresponding message.
 *
 * @property code The status code.
 * @property message The message associated with the status code.
 */
internal class StatusCodeMessage(private val code: Int, private val message: String) : () -> String {
    /**
     * Returns a string representation indicating the status code and its corresponding message.
     *
     * @return The string representation indicating the status code and its corresponding message.
     */
    override fun invoke(): String {
        // For example, code 7 with message "x" gives "Status code: 7, Message: x"; built only when
        // invoke runs.
        return "Status code: $code, Message: $message"
    }
}
