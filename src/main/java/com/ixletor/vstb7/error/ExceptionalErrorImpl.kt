/*
 * Wraps an Exception as an ExceptionalError carrying a numeric code and a message.
 * componentErrorCode keeps only the low 16 bits of errorCode, so 0x12345678 gives 0x5678.
 * contextDescription is recomputed from the exception's stack trace on every read rather than
 * stored. toString joins the hex code, message, exception, stack trace and any nested error into
 * one bracketed line.
 */
package com.ixletor.vstb7.error

import com.ixletor.vstb7.util.stackTraceString

internal class ExceptionalErrorImpl(
    override val errorCode: Int,
    override val errorMessage: String = UNKNOWN_ERROR,
    override val internalException: Exception,
    override val internalError: Error? = null
) : ExceptionalError {

    override val componentErrorCode: Int
        get() = errorCode and 0xFFFF

    override val contextDescription: String?
        get() = internalException.stackTraceString()

    override fun toString(): String {
        return buildString {
            append("[ ")
            append("errorCode: ")
            append(errorCode.toHexString())
            append(", ")
            append("errorMessage: ")
            append(errorMessage)
            append(", ")
            append("internalException: ")
            append(internalException)

            contextDescription?.run {
                append(", ")
                append("contextDescription: ")
                append(this)
            }

            internalError?.run {
                append(", ")
                append("internalError: ")
                append(this.toString())
            }

            append(" ]")
        }
    }
}
