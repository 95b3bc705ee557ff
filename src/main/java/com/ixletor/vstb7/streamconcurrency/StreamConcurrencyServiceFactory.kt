package com.ixletor.vstb7.streamconcurrency

import com.ixletor.vstb7.http.HttpClient
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.streamconcurrency.internal.streamConcurrencyHttpClient
import com.ixletor.vstb7.streamconcurrency.internal.StreamConcurrencyServiceImpl

import kotlin.jvm.JvmStatic

/**
 * Stream concurrency service factory
 */
class StreamConcurrencyServiceFactory {
    companion object {
        /**
         * Creates StreamConcurrencyService with provided parameters
         * @param streamConcurrencyEndPointURL the Concurrency service endpoint
         * @param platformAuthorizer Authorizer for concurrency service endpoint.
         * @param httpClient Custom http client used for concurrecny service http calls. Default is used, if not provided
         */
        @JvmStatic
        fun createStreamConcurrencyService(streamConcurrencyEndPointURL: String,
                                           platformAuthorizer: PlatformAuthorizer,
                                           httpClient: HttpClient = streamConcurrencyHttpClient): StreamConcurrencyService {
            // Each call builds a new service. An omitted client is created again per call.
            return StreamConcurrencyServiceImpl(streamConcurrencyEndPointURL,
                    platformAuthorizer, httpClient);
        }
    }
}
