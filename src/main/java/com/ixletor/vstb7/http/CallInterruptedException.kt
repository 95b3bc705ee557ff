package com.ixletor.vstb7.http

import com.ixletor.vstb7.error.Error

/**
 * Exception thrown when a call was either [Call.cancel]led or interrupted.
 */
class CallInterruptedException(
    message: String,
    cause: Throwable? = null,
    errorfulCause: Error? = null
) : HttpClientException(message, cause, errorfulCause)
