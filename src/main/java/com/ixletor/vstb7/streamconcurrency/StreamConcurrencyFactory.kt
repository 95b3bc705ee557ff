package com.ixletor.vstb7.streamconcurrency

import com.ixletor.vstb7.http.HttpClient
import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.player.ComposablePlayer
import com.ixletor.vstb7.streamconcurrency.internal.streamConcurrencyHttpClient
import com.ixletor.vstb7.streamconcurrency.internal.StreamConcurrencyManagerImpl
import com.ixletor.vstb7.streamconcurrency.internal.StreamConcurrencyServiceImpl

/**
 * Used to create new instances of [StreamConcurrencyManager] implementations
 */
class StreamConcurrencyFactory internal constructor() {
    /**
     * Holds every factory method; the internal constructor leaves this companion as the only entry
     * point outside the module.
     */
    companion object {
        /**
         * Convenience method to create an instance of a [StreamConcurrencyManager] implementation.
         *
         * @param [player] an instance of [ComposablePlayer]
         *
         * @param [platformAuthorizer] a [PlatformAuthorizer] implementation for
         * performing authorization calls.
         *
         * @param [streamConcurrencyConfiguration] a [StreamConcurrencyManager.StreamConcurrencyConfiguration]
         * Provides access to the set values that adjust the Stream Concurrency behavior.
         *
         * @param [heartbeatToken] an optional token needed by the [StreamConcurrencyManager] implementation
         * to perform the underlying Heartbeat API calls.
         *
         * @param [httpClient] an optional [HttpClient] instance; it is not passed on to the created manager.
         *
         * @return a [StreamConcurrencyManager] instance, which should be used to manage sending
         * Heartbeat API calls to the provider's backend.
         */
        @JvmStatic
        fun createStreamConcurrencyManager(
            player: ComposablePlayer,
            platformAuthorizer: PlatformAuthorizer,
            streamConcurrencyConfiguration: StreamConcurrencyManager.StreamConcurrencyConfiguration,
            heartbeatToken: String? = null,
            httpClient: HttpClient = streamConcurrencyHttpClient
        ): StreamConcurrencyManager {
            // Arguments follow the StreamConcurrencyManagerImpl constructor order: player,
            // authorizer, configuration, then token. heartbeatToken stays null unless given.
            // Endpoint, sync interval and failure limit reach the manager only through
            // streamConcurrencyConfiguration.
            return StreamConcurrencyManagerImpl(
                player,
                platformAuthorizer, streamConcurrencyConfiguration, heartbeatToken
            )
        }

        /**
         * Convenience method to create an instance of a [StreamConcurrencyService] implementation.
         *
         * @param [streamConcurrencyEndPointURL] the endpoint to use for Heartbeat API calls.
         *
         * @param [platformAuthorizer] a [PlatformAuthorizer] implementation for
         * performing authorization calls.
         *
         * @param [httpClient] an optional [HttpClient] instance used for the service's calls.
         *
         * @return a [StreamConcurrencyService] instance, which should be used to manage sending
         * Heartbeat API calls to the provider's backend.
         */
        @JvmStatic
        fun createStreamConcurrencyService(
            streamConcurrencyEndPointURL: String,
            platformAuthorizer: PlatformAuthorizer,
            httpClient: HttpClient = streamConcurrencyHttpClient
        ): StreamConcurrencyService {
            // The endpoint is passed on as given, with no check here for an empty or malformed
            // URL.
            return StreamConcurrencyServiceImpl(
                streamConcurrencyEndPointURL,
                platformAuthorizer,
                httpClient
            )
        }

        /**
         * Creates a [StreamConcurrencyManager] implementation without an [HttpClient].
         */
        @JvmStatic
        fun createStreamConcurrencyManager(
            player: ComposablePlayer,
            platformAuthorizer: PlatformAuthorizer,
            streamConcurrencyConfiguration: StreamConcurrencyManager.StreamConcurrencyConfiguration,
            heartbeatToken: String? = null
        ): StreamConcurrencyManager {
            // Builds the same object from the same four arguments as the overload above, so a
            // manager behaves alike whichever overload created it.
            return StreamConcurrencyManagerImpl(
                player,
                platformAuthorizer, streamConcurrencyConfiguration, heartbeatToken
            )
        }

        /**
         * Creates a [StreamConcurrencyService] implementation without an [HttpClient].
         */
        @JvmStatic
        fun createStreamConcurrencyService(
            streamConcurrencyEndPointURL: String,
            platformAuthorizer: PlatformAuthorizer
        ): StreamConcurrencyService {
            // Same construction as the overload above.
            return StreamConcurrencyServiceImpl(
                streamConcurrencyEndPointURL,
                platformAuthorizer
            )
        }
    }
}
