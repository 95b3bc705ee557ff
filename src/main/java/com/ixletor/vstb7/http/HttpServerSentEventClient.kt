package com.ixletor.vstb7.http

import com.ixletor.vstb7.FoundationFactory
import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.http.internal.sse.OkHttpServerSentEventSource
import com.ixletor.vstb7.logging.Logger

import okhttp3.OkHttpClient as EngineClient
import okhttp3.Request as EngineRequest

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The connection timeout is in seconds and the read timeout in minutes, so the default allows two
 * hours between reads.
 */
private const val DEFAULT_CONNECTION_TIMEOUT_SECONDS = 10L
private const val DEFAULT_READ_TIMEOUT_MINUTES = 120L

val defaultLogger: Logger = FoundationFactory.defaultPlatformFactory().loggerWith {
	this.tag("SERVER_SENT_EVENTS")
	this.prefixCallSiteInfo(true)
	this.maxVerboseLevel(Logger.DEFAULT_LOGGER_LEVEL)
}

class HttpServerSentEventClient(
	connectionTimeout: Long = DEFAULT_CONNECTION_TIMEOUT_SECONDS,
	readTimeout: Long = DEFAULT_READ_TIMEOUT_MINUTES,
	eventsURL: String
) {
	/**
	 * SupervisorJob keeps one failed launch from cancelling the others on this scope.
	 */
	private var internalCoroutineScope: CoroutineScope =
		CoroutineScope(SupervisorJob() + Dispatchers.IO)

	private val httpClient: EngineClient = EngineClient.Builder().connectTimeout(
		connectionTimeout, TimeUnit.SECONDS
	).readTimeout(
		readTimeout, TimeUnit.MINUTES
	)
		.build()

	/**
	 * header() then addHeader() sends two Accept values: JSON at q=0.5 and event-stream.
	 */
	private val httpRequest: EngineRequest = EngineRequest.Builder().url(
		eventsURL
	).header(
		HTTP_REQUEST_HEADER_ACCEPT,
		HTTP_REQUEST_HEADER_ACCEPT_RESPONSE_MIME_TYPE
	).addHeader(
		HTTP_REQUEST_HEADER_ACCEPT, HTTP_REQUEST_HEADER_ACCEPT_RESPONSE_EVENT_TYPE
	).build()

	/**
	 * Each call opens a new event source on the shared scope. It stays open until it fails or
	 * [release] is called.
	 */
	fun enqueue(sseDataHandler: (result: Result<String, String>) -> Unit) {
		internalCoroutineScope.launch {
			val okHttpServerEventSource = OkHttpServerSentEventSource(
				httpClient = httpClient,
				httpRequest = httpRequest
			)
			okHttpServerEventSource.create {
				// Once released, the source's events and its cancellation reach no handler.
				if (!isActive) return@create
				// A failed source is released, and its coroutine ended, before the handler sees the
				// failure; successes leave it open.
				if (it is Result.Failure) {
					okHttpServerEventSource.release()
					cancel()
				}
				sseDataHandler(it)
			}
			try { awaitCancellation() } finally { okHttpServerEventSource.release() }
		}
	}

	/**
	 * Releases every source enqueued so far. A later [enqueue] opens a new one.
	 */
	fun release() = internalCoroutineScope.coroutineContext.cancelChildren()

	companion object {
		const val HTTP_REQUEST_HEADER_ACCEPT = "Accept"
		const val HTTP_REQUEST_HEADER_ACCEPT_RESPONSE_MIME_TYPE =
			"application/json; q=0.5"
		const val HTTP_REQUEST_HEADER_ACCEPT_RESPONSE_EVENT_TYPE = "text/event-stream"
	}
}
