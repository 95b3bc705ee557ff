package com.ixletor.vstb7.streamconcurrency

import com.ixletor.vstb7.platform.PlatformAuthorizer
import com.ixletor.vstb7.platform.PlatformClient
import com.ixletor.vstb7.player.ComposablePlayer

/**
 * The main purpose of this interface is to keep streams properly registered in the Provider's backend
 * by periodically pushing specific heartbeat synchronization calls.
 */
interface StreamConcurrencyManager {

    /**
     * The [ComposablePlayer] instance used by the current [StreamConcurrencyManager] implementation.
     */
    val player: ComposablePlayer

    /**
     * The [PlatformAuthorizer] implementation used by the current [StreamConcurrencyManager] implementation.
     */
    val platformAuthorizer: PlatformAuthorizer

    /**
     * The [StreamConcurrencyConfiguration] instance used by the current [StreamConcurrencyManager]
     * implementation.
     */
    val streamConcurrencyConfiguration: StreamConcurrencyConfiguration

    /**
     * The heartbeat token is needed to perform the underlying Heartbeat API calls.
     */
    val heartbeatToken: String?

    data class StreamConcurrencyConfiguration(
        /**
         * a [String] value which is the endpoint to use for Heartbeat API calls
         */
        val streamConcurrencyEndPointURL: String,
        /**
         * the [PlatformClient] to be used to communicate with platform
         */
        val platformClient: PlatformClient,
        /**
         * a [Long] value which defines the stream concurrency sync interval in milliseconds
         * the putStream calls will be sent each specified interval time.
         */
        val streamConcurrencySyncIntervalMs: Long = 5000L,
        /**
         * an [Int] value which defines the maximum number of allowed putStream call failures
         */
        val streamConcurrencyMaxAllowedFailures: Int = 5,
        /**
         * a [Boolean] value which defines if a putStream call should be sent when a player loads a content.
         */
        val reserveStreamOnPlayerLoad: Boolean = false,

    )

}
