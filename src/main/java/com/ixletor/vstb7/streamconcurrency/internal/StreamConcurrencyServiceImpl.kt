/*
 * Calls the stream concurrency endpoint to register (PUT) and remove (DELETE) a client's stream.
 * Each method builds its request through a local extension on Request.Builder. It then wraps the
 * HTTP call in AuthorizedHttpCall with the platform authorizer, awaits the result and maps the
 * no-data response to a Result. Any exception thrown along the way is logged through a small
 * message class and returned as a Failure built by convertExceptiontoPlatformError, so it does not
 * propagate to the caller.
 */
package com.ixletor.vstb7.streamconcurrency.internal

import com.ixletor.vstb7.async.Result
import com.ixletor.vstb7.error.Error
import com.ixletor.vstb7.http.HttpClient
import com.ixletor.vstb7.http.Request
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.platform.PlatformClient
import com.ixletor.vstb7.platform.awaitPlatformResult
import com.ixletor.vstb7.platform.internal.AuthorizedHttpCall
import com.ixletor.vstb7.platform.model.NoDataResponse
import com.ixletor.vstb7.platform.resolveServiceNoDataResult
import com.ixletor.vstb7.streamconcurrency.StreamConcurrencyService

/**
 * Default implementation for [StreamConcurrencyService]
 */
internal class StreamConcurrencyServiceImpl(
    private val streamConcurrencyEndPointURL: String,
    private val platformAuthorizer: PlatformAuthorizer,
    private val httpClient: HttpClient = streamConcurrencyHttpClient
) : StreamConcurrencyService {
    /**
     * Passed to the logger as a function, so the exception text is produced by invoking it rather
     * than built up front.
     */
    private class PutErrorMessage(
        private val exception: Exception
    ) : () -> String {

        override fun invoke(): String = exception.toString()
    }

    override suspend fun putStream(
        client: PlatformClient,
        heartbeatToken: String?
    ): Result<Unit, Error> {

        val requestHeaders = mutableMapOf<String, String>()
        // The X-Heartbeat header is sent only when a token is given; a null token sends the
        // request without it.
        if (heartbeatToken != null) {
            requestHeaders["X-Heartbeat"] = heartbeatToken
        }

        fun Request.Builder<ClientID>.configureRequest() {
            url(streamConcurrencyEndPointURL)
            pathSegment("user/stream/create")
            headers(requestHeaders)
            // Sends the client id as the PUT body, while deleteStream carries it in the path
            // instead.
            put(ClientID(id = client.id))
        }

        return try {
            AuthorizedHttpCall(
                platformAuthorizer,
                httpClient,
                ClientID::class.java,
                NoDataResponse::class.java,
                httpClient.callWith<ClientID, NoDataResponse>(
                    ClientID::class.java,
                    NoDataResponse::class.java,
                    Request.Builder<ClientID>::configureRequest
                )
            )
                .awaitPlatformResult()
                .resolveServiceNoDataResult()
        } catch (exception: Exception) {
            logger.error(PutErrorMessage(exception))
            Result.Failure(exception.convertExceptiontoPlatformError())
        }
    }
    private class DeleteErrorMessage(
        private val exception: Exception
    ) : () -> String {

        override fun invoke(): String = exception.toString()
    }

    override suspend fun deleteStream(client: PlatformClient): Result<Unit, Error> {

        fun Request.Builder<Unit>.configureRequest() {
            url(streamConcurrencyEndPointURL)
            // The client id becomes part of the path; for example, id abc gives the segment
            // user/stream/delete/abc.
            pathSegment("user/stream/delete/${client.id}")
            delete(Unit)
        }

        return try {
            AuthorizedHttpCall(
                platformAuthorizer,
                httpClient,
                Unit::class.java,
                NoDataResponse::class.java,
                httpClient.callWith<Unit, NoDataResponse>(
                    Unit::class.java,
                    NoDataResponse::class.java,
                    Request.Builder<Unit>::configureRequest
                )
            )
                .awaitPlatformResult()
                .resolveServiceNoDataResult()
        } catch (exception: Exception) {
            // Same handling as putStream: a failing delete is logged and returned as a Failure
            // rather than thrown.
            logger.error(DeleteErrorMessage(exception))
            Result.Failure(exception.convertExceptiontoPlatformError())
        }
    }
}
