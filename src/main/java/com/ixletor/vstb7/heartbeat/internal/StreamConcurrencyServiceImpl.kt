/*
 * Sends stream concurrency requests for a device to one configured endpoint: deleteStream removes
 * a stream and putStream creates one. Each method builds a StreamConcurrencyRequest body and
 * describes the HTTP call. It then wraps the call in an AuthorizedHttpCall with the platform
 * authorizer, suspends until the call completes, and turns the outcome into Result<Unit, Error>.
 */
package com.ixletor.vstb7.heartbeat.internal

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.heartbeat.StreamConcurrencyService
import com.ixletor.vstb7.logging.Logger
import com.ixletor.vstb7.platform.awaitPlatformResult
import com.ixletor.vstb7.platform.resolveServiceNoDataResult
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.platform.internal.AuthorizedHttpCall
import com.ixletor.vstb7.platform.model.NoDataResponse

internal class StreamConcurrencyServiceImpl(
    private val streamConcurrencyEndPointURL: String,
    private val platformAuthorizer : PlatformAuthorizer,
    private val logger: Logger
) : StreamConcurrencyService {

    /**
     * The device id goes both into the path and into the DELETE body, which carries only deviceId
     * and leaves the other fields null.
     */
    override suspend fun deleteStream(deviceId: String): Result<Unit, Error> {

        val heartbeatHttpClient = defaultHeartbeatHttpClient
        val body = StreamConcurrencyRequest(deviceId)
        val request = heartbeatHttpClient.callWith<StreamConcurrencyRequest, NoDataResponse>(StreamConcurrencyRequest::class.java, NoDataResponse::class.java) {
            url(streamConcurrencyEndPointURL)
            pathSegment("user/stream/delete/$deviceId")
            delete(body)
        }
        // The same client, body type and response type given to callWith are passed again so the
        // authorized call can run the request; awaitPlatformResult suspends the coroutine until it
        // finishes.
        val result = AuthorizedHttpCall(
            platformAuthorizer,
            heartbeatHttpClient,
            StreamConcurrencyRequest::class.java,
            NoDataResponse::class.java,
            request
        ).awaitPlatformResult()

        // Success carries no data, so the caller gets only success or the Error.
        return result.resolveServiceNoDataResult()
    }

    override suspend fun putStream(
        deviceId: String,
        contentId: String?,
        catalogType: String?,
        primaryContentId: String?,
        heartbeatToken: String?
    ): Result<Unit, Error> {

        val body = StreamConcurrencyRequest(deviceId, contentId, catalogType, primaryContentId)
        val httpHeaders = mutableMapOf<String, String>()
        // The X-Heartbeat header is added only when a token is given; if the token is null, the
        // header map stays empty.
        heartbeatToken?.let { httpHeaders["X-Heartbeat"] = it }
        val heartbeatHttpClient = defaultHeartbeatHttpClient
        val request = heartbeatHttpClient.callWith<StreamConcurrencyRequest, NoDataResponse>(StreamConcurrencyRequest::class.java, NoDataResponse::class.java) {
            url(streamConcurrencyEndPointURL)
            // Unlike delete, the create path has no device id, so the device is identified only by
            // the PUT body.
            pathSegment("user/stream/create")
            headers(httpHeaders)
            put(body)
        }
        val result = AuthorizedHttpCall(
            platformAuthorizer,
            heartbeatHttpClient,
            StreamConcurrencyRequest::class.java,
            NoDataResponse::class.java,
            request
        ).awaitPlatformResult()

        return result.resolveServiceNoDataResult()

    }
}
