/*
 * Opens an OkHttp server-sent-events connection for one request and passes each event or failure
 * to a handler. create() must run before release(), because release() cancels the lateinit source.
 */
package com.ixletor.vstb7.http.internal.sse

import okhttp3.sse.EventSource
import okhttp3.sse.EventSources
import com.ixletor.vstb7.async.Result
import okhttp3.OkHttpClient
import okhttp3.Request

class OkHttpServerSentEventSource(private val httpClient: OkHttpClient, private val httpRequest: Request) {
    private lateinit var eventSource: EventSource

    fun create(sseDataHandler: (Result<String, String>) -> Unit) {
        val sseListener = OkHttpServerSentEventSourceListener(sseDataHandler)
        eventSource = EventSources.createFactory(httpClient).newEventSource(httpRequest, sseListener)
    }

    fun release() {
        eventSource.cancel()
    }
}
