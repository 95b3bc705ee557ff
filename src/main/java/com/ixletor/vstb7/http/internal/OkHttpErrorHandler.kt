/*
 * Turns the body of a non-success response into the exception that a call reports. The body is
 * read as text and parsed with Moshi: as an Edge Service error when the text contains header,
 * otherwise as an Edge Service Proxy error. The exception is returned rather than thrown.
 */
package com.ixletor.vstb7.http.internal

import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.http.CallInterruptedException
import com.ixletor.vstb7.http.EdgeServiceError
import com.ixletor.vstb7.http.EdgeServiceProxyError
import com.ixletor.vstb7.http.HttpClientException
import com.ixletor.vstb7.http.ResponseDeserializationException

/**
 * Helper class to handle Error Response from Edge Service and Edge Service Proxy.
 */
internal class OkHttpErrorHandler {
    /**
     * Helper function to convert Server side Error Response (from Edge Service or
     * Edge Service Proxy) to [HttpClientException].
     */
    fun errorResponseConversion(response: Any): HttpClientException {
        // ByteArray bodies are decoded as UTF-8, and any other body uses toString.
        val responseBodyString = when (response) {
            is ByteArray -> {
                String(response, Charsets.UTF_8)
            }
            else -> {
                response.toString()
            }
        }

        try {
            // This is a plain substring test, so any body that contains header anywhere, even
            // inside a proxy message, takes the Edge Service branch.
            return if ("header" in responseBodyString) {
                val edgeServiceErrorAdapter =
                    Util.getMoshi().adapter(EdgeServiceError::class.java)
                // A null parse result or a missing header yields a
                // ResponseDeserializationException that quotes the whole body.
                edgeServiceErrorAdapter.fromJson(responseBodyString)?.let {
                    it.header?.let { headerError ->
                        val message = headerError.message
                        var error: com.ixletor.vstb7.error.Error? = null
                        // Only the first listed error becomes the cause. With no list, the
                        // exception carries the header message and a null cause.
                        headerError.errors?.firstOrNull()?.let { errorInfo ->
                            val error = with(errorInfo) {
                                Error(
                                    errorCode = code.toInt(),
                                    errorMessage = description
                                )
                            }

                            CallInterruptedException(message, errorfulCause = error)
                        } ?: CallInterruptedException(message, errorfulCause = error)
                    } ?: ResponseDeserializationException("Failed to deserialize Edge Service Response: $responseBodyString")
                } ?: ResponseDeserializationException("Failed to deserialize Edge Service Response: $responseBodyString")
            } else {
                val edgeServiceProxyErrorAdapter =
                    Util.getMoshi().adapter(EdgeServiceProxyError::class.java)
                edgeServiceProxyErrorAdapter.fromJson(responseBodyString)
                    ?.let { edgeServiceProxyError ->
                        edgeServiceProxyError.run {
                            // The proxy's code field becomes the exception message, and its
                            // errorCode and message form the cause.
                            CallInterruptedException(
                                code, errorfulCause = Error(
                                    errorCode = errorCode,
                                    errorMessage = message
                                )
                            )
                        }
                    } ?: ResponseDeserializationException("Failed to deserialize Edge Service Response: $responseBodyString")
            }
        } catch (e: Exception) {
            // Malformed JSON or a failed conversion ends up here. The caught exception's own
            // message is used in preference to the generic text.
            return ResponseDeserializationException(e.message ?: "Failed to deserialize Edge Service Response: $responseBodyString")
        }
    }
}
