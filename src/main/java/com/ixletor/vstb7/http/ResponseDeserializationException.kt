/*
 * Forwards message, cause and error unchanged to HttpClientException; errorCategory maps this type
 * to 131072.
 */
package com.ixletor.vstb7.http

import com.ixletor.vstb7.error.Error

public class ResponseDeserializationException(
	message: String,
	cause: Throwable? = null,
	errorfulCause: Error? = null
) : HttpClientException(
	message = message,
	cause = cause,
	errorfulCause = errorfulCause
)
