package com.ixletor.vstb7.error

/**
 * The error implementation instance.
 *
 * @property errorCode integer that represent the error number in hex format.
 * @property errorMessage [String] containing human-readable description of the issue.
 * @property internalError [Error] inner error instance that contain the cause of the issue if any.
 * This is optional.
 */
internal class ErrorImpl(
    override val errorCode: Int,
    override val errorMessage: String,
    override val internalError: Error?,
    override val contextDescription: String?
) : Error {

    /**
     * Keeps only the low 16 bits. For example, 0x00A10042 gives 0x0042.
     */
    override val componentErrorCode: Int
        get() = errorCode and 0xFFFF

    override fun toString(): String {
        return buildString {
            append("[ ")
            append("errorCode: ")
            append(errorCode.toHexString())
            append(", ")
            append("errorMessage: ")
            append(errorMessage)

            // Optional parts are appended only when non-null, so absent fields never print as
            // "null".
            contextDescription?.run {
                append(", ")
                append("contextDescription: ")
                append(this)
            }

            // The nested error's toString can nest again, so a whole chain of causes prints
            // inline.
            internalError?.run {
                append(", ")
                append("internalError: ")
                append(this.toString())
            }
            append(" ]")
        }
    }
}
