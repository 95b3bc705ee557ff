@file:JvmName("ErrorUtils")

package com.ixletor.vstb7.error

/**
 * Default message for any error built without one.
 */
const val UNKNOWN_ERROR = "Unknown Error Occurred"

/**
 * Creates a new [Error] instance.
 *
 * @param errorCode integer that represent the error number
 * @param errorMessage [String] containing human-readable description of the issue.
 * @param contextDescription description of the issue. This is optional. For more details
 * about the issue as the [Exception] instance.
 * @param internalError [Error] inner error instance that contains the issue that caused the error.
 * if any. This is optional.
 *
 * @return [Error] instance.
 */
internal fun Error(
    errorCode: Int,
    errorMessage: String = UNKNOWN_ERROR,
    contextDescription: String? = null,
    internalError: Error? = null
): Error {
    // Arguments are passed by name because ErrorImpl lists internalError before
    // contextDescription, unlike this function.
    return ErrorImpl(
        errorCode = errorCode,
        errorMessage = errorMessage,
        internalError = internalError,
        contextDescription = contextDescription
    )
}

/**
 * Generate Hex error code.
 */
fun Error.hexErrorCode(): String {
    return "0x${errorCode.toHexString()}"
}

/**
 * Creates a new [ExceptionalError] instance.
 *
 * @param errorCode integer that represent the error number
 * @param errorMessage [String] containing human-readable description of the issue.
 * @param exception [Exception] that contain the details about the issue.
 *
 * @return [ExceptionalError] instance.
 */
internal fun Error(
    errorCode: Int,
    errorMessage: String = UNKNOWN_ERROR,
    exception: Exception
): ExceptionalError {
    // internalError keeps its null default, so the exception is the only cause recorded.
    return ExceptionalErrorImpl(
        errorCode = errorCode,
        errorMessage = errorMessage,
        internalException = exception
    )
}
