/*
 * Adapts OkHttp's event-source callbacks to one handler. Each event's data arrives as
 * Result.Success, and each failure arrives as Result.Failure carrying a message. Opening and
 * closing are only logged.
 */
package com.ixletor.vstb7.http.internal.sse

import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.http.defaultLogger
import okhttp3.Response

class OkHttpServerSentEventSourceListener(private val sseDataHandler: (Result<String, String>) -> Unit): EventSourceListener() {
    override fun onClosed(eventSource: EventSource) {
        super.onClosed(eventSource)
        defaultLogger.debug { "Connection Closed" }
    }

    override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        super.onEvent(eventSource, id, type, data)
        defaultLogger.debug { "On Event Received. Data: $data" }
        // Only the data reaches the handler, so the event id and type are dropped.
        sseDataHandler(Result.Success(data))
    }

    override fun onFailure(eventSource: EventSource, throwable: Throwable?, response: Response?) {
        super.onFailure(eventSource, throwable, response)
        // The message is picked in order: the throwable's text, then the status line, then a
        // generic text. For example, a null throwable with a 404 response gives "Response HTTP
        // status code: 404 - " followed by the status message.
        var failureMessage = throwable?.message
        // Fall back to the HTTP status line, then to a generic message
        if (failureMessage.isNullOrBlank()) {
            failureMessage = response?.let {
                // If the message yields null the message stays null and the generic text below is used.
                it.message.run {
                    "Response HTTP status code: ${it.code} - ${this}"
                }
            }
            // This is only true when the response is null, since the built status text always has
            // a non-blank prefix.
            if (failureMessage.isNullOrBlank()) {
                failureMessage = "Unknown Failure"
            }
        }
        defaultLogger.debug { "On Failure: $failureMessage" }
        defaultLogger.debug { "Event Source request URL: ${eventSource.request().url}" }
        sseDataHandler(Result.Failure(failureMessage))
    }

    override fun onOpen(eventSource: EventSource, response: Response) {
        super.onOpen(eventSource, response)
        defaultLogger.debug { "Connection Opened" }
    }
}
